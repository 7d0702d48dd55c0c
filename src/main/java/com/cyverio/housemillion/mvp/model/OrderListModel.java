/*
 * Holds one order as twenty-four text fields and two ints, each behind a getter and setter that
 * store and return values as given. Every price and pay amount is a String, so totals need parsing
 * before arithmetic, and gdata, also text, must be parsed as JSON before its products can be read.
 * Strings start empty, so an order missing some data still returns no nulls from those getters.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * An order; gdata is the JSON text of its products.
 */
public class OrderListModel extends BaseModel {
    private String no = "";
    private String name = "";
    private String phone = "";
    /**
     * prov, city, area and addr are separate, so showing a full address means concatenating them;
     * an unset part adds an empty string rather than the text null.
     */
    private String prov = "";
    private String city = "";
    private String area = "";
    private String addr = "";
    /**
     * Kept as raw text and never parsed here; an unset value is an empty string, which callers
     * must allow for before handing it to a JSON parser.
     */
    private String gdata = "";
    private String buyCont = "";
    private String ordTime = "";
    private String payNo = "";
    private String payTime = "";
    private String payType = "";
    /**
     * proPrice, lgsPrice, the four Pay fields and totalPrice are independent Strings; nothing here
     * checks that they add up, so proPrice 10 and lgsPrice 2 beside a totalPrice of 12 is a
     * relation kept, if at all, by whoever fills them.
     */
    private String proPrice = "";
    private String lgsPrice = "";
    private String cashPay = "";
    private String cxPay = "";
    private String txPay = "";
    private String xjPay = "";
    private String totalPrice = "";
    /**
     * lgsCmp, lgsNo, lgsCont and lgsTrackTime start empty, so an order with no delivery data still
     * returns empty strings rather than null.
     */
    private String lgsCmp = "";
    private String lgsNo = "";
    private String lgsCont = "";
    private String lgsTrackTime = "";
    /**
     * chk and afs are ints defaulting to 0; their codes are interpreted by readers, not here.
     */
    private int chk;
    private int afs;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getGdata() {
        return gdata;
    }

    public void setGdata(String gdata) {
        this.gdata = gdata;
    }

    public String getBuyCont() {
        return buyCont;
    }

    public void setBuyCont(String buyCont) {
        this.buyCont = buyCont;
    }

    public String getOrdTime() {
        return ordTime;
    }

    public void setOrdTime(String ordTime) {
        this.ordTime = ordTime;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getLgsPrice() {
        return lgsPrice;
    }

    public void setLgsPrice(String lgsPrice) {
        this.lgsPrice = lgsPrice;
    }

    public String getCashPay() {
        return cashPay;
    }

    public void setCashPay(String cashPay) {
        this.cashPay = cashPay;
    }

    public String getCxPay() {
        return cxPay;
    }

    public void setCxPay(String cxPay) {
        this.cxPay = cxPay;
    }

    public String getTxPay() {
        return txPay;
    }

    public void setTxPay(String txPay) {
        this.txPay = txPay;
    }

    public String getXjPay() {
        return xjPay;
    }

    public void setXjPay(String xjPay) {
        this.xjPay = xjPay;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLgsCmp() {
        return lgsCmp;
    }

    public void setLgsCmp(String lgsCmp) {
        this.lgsCmp = lgsCmp;
    }

    public String getLgsNo() {
        return lgsNo;
    }

    public void setLgsNo(String lgsNo) {
        this.lgsNo = lgsNo;
    }

    public String getLgsCont() {
        return lgsCont;
    }

    public void setLgsCont(String lgsCont) {
        this.lgsCont = lgsCont;
    }

    public String getLgsTrackTime() {
        return lgsTrackTime;
    }

    public void setLgsTrackTime(String lgsTrackTime) {
        this.lgsTrackTime = lgsTrackTime;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }

    public int getAfs() {
        return afs;
    }

    public void setAfs(int afs) {
        this.afs = afs;
    }
}
