/*
 * Holds one promoted product's no, pic and money as text fields that start empty; money stays a
 * String, so any sum over items needs parsing first.
 */
package com.cyverio.housemillion.mvp.model;

public class KindActivityModel_Item extends BaseModel {
    private String no = "";
    private String pic = "";
    private String money = "";

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
