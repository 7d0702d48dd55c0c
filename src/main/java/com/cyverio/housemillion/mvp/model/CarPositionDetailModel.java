/*
 * Holds one parking space's detail record as plain mutable fields: seventeen Strings, two lists
 * and three ints, each read and written through its own getter and setter with no checks or
 * conversions. Every String starts as an empty string and each list as an empty ArrayList, so a
 * freshly built object returns no nulls until a setter is handed one. Fields such as price and
 * money are Strings, so any arithmetic on them needs the caller to parse them first, and a
 * non-numeric value would fail there rather than here.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A parking space's details; order_chk is 0 when free, 1 when booked, 2 when the contract is signed.
 */
public class CarPositionDetailModel extends BaseModel {
    /**
     * Each String field starts as an empty string rather than null, so callers can show or compare
     * it before any setter runs; a setter given null undoes that.
     */
    private String floor = "";
    private String no = "";
    private String type = "";
    private String mianj = "";
    private String size = "";
    private String height = "";
    private String fpay = "";
    private String fee = "";
    private String tung = "";
    private String year = "";
    private String cont = "";
    private String money = "";
    private String price = "";
    private String contract = "";
    private String guwen_name = "";
    private String guwen_phone = "";
    private String guwen_wechat = "";
    /**
     * Starts as an empty, modifiable ArrayList; setPics replaces the reference rather than
     * copying, so the list read later is whichever one was set last.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Same pattern as pics: an empty ArrayList of FiledListModel until setField swaps in another
     * list.
     */
    private List<FiledListModel> field = new ArrayList<>();
    /**
     * anjie, zulin and order_chk are ints with Java's default of 0 until set; nothing here limits
     * their range.
     */
    private int anjie;
    private int zulin;
    /**
     * The class comment lists 0, 1 and 2, but the setter stores any int, so code reading order_chk
     * has to handle other values as well.
     */
    private int order_chk;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMianj() {
        return mianj;
    }

    public void setMianj(String mianj) {
        this.mianj = mianj;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFpay() {
        return fpay;
    }

    public void setFpay(String fpay) {
        this.fpay = fpay;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTung() {
        return tung;
    }

    public void setTung(String tung) {
        this.tung = tung;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getGuwen_name() {
        return guwen_name;
    }

    public void setGuwen_name(String guwen_name) {
        this.guwen_name = guwen_name;
    }

    public String getGuwen_phone() {
        return guwen_phone;
    }

    public void setGuwen_phone(String guwen_phone) {
        this.guwen_phone = guwen_phone;
    }

    public String getGuwen_wechat() {
        return guwen_wechat;
    }

    public void setGuwen_wechat(String guwen_wechat) {
        this.guwen_wechat = guwen_wechat;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model's
     * state.
     */
    public List<String> getPics() {
        return pics;
    }

    /**
     * Stores the given reference as is; passing null makes getPics return null afterwards.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<FiledListModel> getField() {
        return field;
    }

    public void setField(List<FiledListModel> field) {
        this.field = field;
    }

    public int getAnjie() {
        return anjie;
    }

    public void setAnjie(int anjie) {
        this.anjie = anjie;
    }

    public int getZulin() {
        return zulin;
    }

    public void setZulin(int zulin) {
        this.zulin = zulin;
    }

    public int getOrder_chk() {
        return order_chk;
    }

    public void setOrder_chk(int order_chk) {
        this.order_chk = order_chk;
    }
}
