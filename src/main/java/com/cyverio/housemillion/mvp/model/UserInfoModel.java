/*
 * Holds one record of int, long and String fields, each reached through a getter and setter that
 * only store or return the value, with no check, copy or conversion. No setter touches any other
 * field, so agreement between related fields, such as the money and gmoney pair or the several
 * gcoin strings, rests on whoever fills the object.
 */
package com.cyverio.housemillion.mvp.model;

public class UserInfoModel extends BaseModel {
    /**
     * Int fields without an initializer start at 0, so a getter cannot tell an unset value from a
     * real zero.
     */
    private int agent;
    private int auth, chk;
    /**
     * These are kept as strings, not numbers, and start null, so code that parses them must handle
     * null as well as non-numeric text.
     */
    private String gcoin, gcoinc,gcoint, gcoinx;
    private int id, level, lvChk, lvLevel;
    private int money;
    private int myAllAgent, myAllChild, myAllMeb;
    private int mySonAgent, mySonChild, mySonMeb;
    /**
     * As a long, phone starts at 0, holds values above int's limit of 2147483647, and keeps no
     * leading zeros of a digit string.
     */
    private long phone;
    private String photo, pwd, sex;
    /**
     * Both longs start at 0 until their setters run.
     */
    private long times, uid;
    private int umoney;
    private String uname,gmoney;
    /**
     * In a comma list the initializer binds only to the last name, so only paypwd starts as "";
     * prov, city, area, estate, ungcoinx and eno start null.
     */
    private String prov,city,area,estate,ungcoinx,eno,paypwd="";

    /**
     * Returns null until setGmoney runs, unlike getPaypwd, which returns "" by default.
     */
    public String getGmoney() {
        return gmoney;
    }

    public void setGmoney(String gmoney) {
        this.gmoney = gmoney;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    /**
     * Stores the value as given; negative or out-of-range numbers are accepted.
     */
    public void setAgent(int agent) {
        this.agent = agent;
    }
    public int getAgent() {
        return agent;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
    public int getAuth() {
        return auth;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }
    public int getChk() {
        return chk;
    }

    public String getGcoin() {
        return gcoin;
    }

    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }

    public String getGcoinc() {
        return gcoinc;
    }

    public void setGcoinc(String gcoinc) {
        this.gcoinc = gcoinc;
    }

    public String getGcoint() {
        return gcoint;
    }

    public void setGcoint(String gcoint) {
        this.gcoint = gcoint;
    }

    public String getGcoinx() {
        return gcoinx;
    }

    public void setGcoinx(String gcoinx) {
        this.gcoinx = gcoinx;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    public int getLevel() {
        return level;
    }

    public void setLvChk(int lvChk) {
        this.lvChk = lvChk;
    }
    public int getLvChk() {
        return lvChk;
    }

    /**
     * Independent of setLevel; the two level fields are never kept in step here.
     */
    public void setLvLevel(int lvLevel) {
        this.lvLevel = lvLevel;
    }
    public int getLvLevel() {
        return lvLevel;
    }

    public void setMoney(int money) {
        this.money = money;
    }
    public int getMoney() {
        return money;
    }

    public void setMyAllAgent(int myAllAgent) {
        this.myAllAgent = myAllAgent;
    }
    public int getMyAllAgent() {
        return myAllAgent;
    }

    public void setMyAllChild(int myAllChild) {
        this.myAllChild = myAllChild;
    }
    public int getMyAllChild() {
        return myAllChild;
    }

    public void setMyAllMeb(int myAllMeb) {
        this.myAllMeb = myAllMeb;
    }
    public int getMyAllMeb() {
        return myAllMeb;
    }

    public void setMySonAgent(int mySonAgent) {
        this.mySonAgent = mySonAgent;
    }
    public int getMySonAgent() {
        return mySonAgent;
    }

    public void setMySonChild(int mySonChild) {
        this.mySonChild = mySonChild;
    }
    public int getMySonChild() {
        return mySonChild;
    }

    public void setMySonMeb(int mySonMeb) {
        this.mySonMeb = mySonMeb;
    }
    public int getMySonMeb() {
        return mySonMeb;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }
    public long getPhone() {
        return phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }

    /**
     * Stores the string as passed, and getPwd returns that same reference.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    public String getPwd() {
        return pwd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }

    public void setTimes(long times) {
        this.times = times;
    }
    public long getTimes() {
        return times;
    }

    /**
     * Accepts any long, including 0, which is also the unset default.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
    public long getUid() {
        return uid;
    }

    public void setUmoney(int umoney) {
        this.umoney = umoney;
    }
    public int getUmoney() {
        return umoney;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
    public String getUname() {
        return uname;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns null until setArea runs, following the default noted on the field.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEstate() {
        return estate;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public String getUngcoinx() {
        return ungcoinx;
    }

    public void setUngcoinx(String ungcoinx) {
        this.ungcoinx = ungcoinx;
    }

    public String getEno() {
        return eno;
    }

    /**
     * Stores eno as given; null is accepted and returned by getEno.
     */
    public void setEno(String eno) {
        this.eno = eno;
    }
}
