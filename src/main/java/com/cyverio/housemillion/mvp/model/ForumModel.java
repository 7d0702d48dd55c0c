/*
 * Holds one post or appointment record: fourteen text fields and five ints, each with its own
 * getter and setter and no validation. Six unprefixed fields (title, cont, addr, name, phone,
 * photo) have s-prefixed twins stored beside them, so one object can carry two sets of details for
 * a single row. Strings start empty and ints start at 0.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A coin-exchange post or appointment; the s* fields are the seller's when the list is the buyer's.
 */
public class ForumModel extends BaseModel {
    private String no = "";
    private String title = "";
    private String cont = "";
    private String name = "";
    private String phone = "";
    private String photo = "";
    private String addr = "";
    /**
     * times is kept as text, unlike the long times in MessageCenterModel_Item, and no date parsing
     * happens here.
     */
    private String times = "";
    /**
     * The s-prefixed fields mirror their unprefixed twins; a screen must pick the set that matches
     * the list it shows, since nothing here chooses for it.
     */
    private String stitle = "";
    private String scont = "";
    private String saddr = "";
    private String sname = "";
    private String sphone = "";
    private String sphoto = "";
    /**
     * gcoinc and gcoincd are ints, while MyTranscationModel keeps a gcoinc as a String, so moving
     * a value between them needs a conversion.
     */
    private int gcoinc;
    private int gcoincd;
    /**
     * chk, isapp and verify are plain ints with a default of 0; any meaning of their values lives
     * in the code that reads them.
     */
    private int chk;
    private int isapp;
    private int verify;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getScont() {
        return scont;
    }

    public void setScont(String scont) {
        this.scont = scont;
    }

    public String getSaddr() {
        return saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public String getSphoto() {
        return sphoto;
    }

    public void setSphoto(String sphoto) {
        this.sphoto = sphoto;
    }

    public int getGcoinc() {
        return gcoinc;
    }

    public void setGcoinc(int gcoinc) {
        this.gcoinc = gcoinc;
    }

    public int getGcoincd() {
        return gcoincd;
    }

    public void setGcoincd(int gcoincd) {
        this.gcoincd = gcoincd;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }

    public int getIsapp() {
        return isapp;
    }

    public void setIsapp(int isapp) {
        this.isapp = isapp;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
