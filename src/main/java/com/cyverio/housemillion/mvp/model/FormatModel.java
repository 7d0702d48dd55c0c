/*
 * Holds one variant's title, no, money and num as text fields that start empty and pass through
 * plain getters and setters.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A product variant: its title, number, price and stock (num, as text).
 */
public class FormatModel extends BaseModel {
    private String title = "";
    private String no = "";
    private String money = "";
    /**
     * num is a String, so a stock check such as num greater than zero needs Integer.parseInt
     * first, and an empty value would throw a NumberFormatException there.
     */
    private String num = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
