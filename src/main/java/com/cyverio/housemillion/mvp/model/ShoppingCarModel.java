/*
 * Holds one cart row's eleven text fields plus a check flag for selection, each behind a plain
 * getter and setter. Strings start empty and check starts false, so a new row is unselected.
 * Quantities and prices are text, so a line total such as num 3 times a price of 12.5, giving
 * 37.5, needs both parsed first.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A cart row; id is the cart id, num the quantity as text.
 */
public class ShoppingCarModel extends BaseModel {
    /**
     * id and gno are two separate identifiers; which one a request needs is decided by its caller.
     */
    private String id = "";
    private String gno = "";
    private String pic = "";
    private String title = "";
    private String titles = "";
    private String ftitle = "";
    private String money = "";
    private String sprice = "";
    private String price = "";
    private String freight = "";
    /**
     * num is a String, so raising it by one means parsing, adding and converting back, for example
     * 2 to 3 through Integer.parseInt and String.valueOf.
     */
    private String num = "";
    /**
     * Selection state lives in the model itself, so a list that rebuilds its rows keeps it only if
     * the same objects are reused.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGno() {
        return gno;
    }

    public void setGno(String gno) {
        this.gno = gno;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
