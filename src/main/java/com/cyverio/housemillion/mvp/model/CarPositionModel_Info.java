/*
 * Carries the five text fields of one parking space row, id, no, type, money and cont, each
 * starting as an empty string and exposed through an unchecked getter and setter pair.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A parking space in a list.
 */
public class CarPositionModel_Info extends BaseModel {
    /**
     * id is kept as text, so matching two rows means String equals, not numeric comparison.
     */
    private String id = "";
    private String no = "";
    private String type = "";
    private String money = "";
    private String cont = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }
}
