/*
 * Holds one recharge record as nine text fields, no, money, gdata, title, payTime, payType,
 * payNum, payNo and gcoin, each with a plain getter and setter and an empty-string start.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A coin recharge.
 */
public class RechargeRecordsModel extends BaseModel {
    private String no = "";
    /**
     * money and gcoin are separate Strings, so no rate between them is held here and any
     * arithmetic needs both parsed first.
     */
    private String money = "";
    /**
     * gdata shares its name with the JSON text field in OrderListModel but is a separate String
     * here; nothing in this class parses it.
     */
    private String gdata = "";
    private String title = "";
    private String payTime = "";
    private String payType = "";
    /**
     * payNum and payNo are distinct fields; since both are plain Strings, passing one's value to
     * the other's setter would go unnoticed.
     */
    private String payNum = "";
    private String payNo = "";
    private String gcoin = "";

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGdata() {
        return gdata;
    }

    public void setGdata(String gdata) {
        this.gdata = gdata;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getGcoin() {
        return gcoin;
    }

    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }
}
