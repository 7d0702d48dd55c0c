/*
 * A product detail record: text fields such as title, prices, stock, sales, links and pictures,
 * four int status fields, one int level and one float, each with a getter and setter.
 */
package com.cyverio.housemillion.mvp.model;

public class ProductDetailModel extends BaseModel {
    /**
     * Every String field defaults to empty, so each one stays non-null until a setter passes null.
     */
    private String id = "";
    private String title = "";
    private String e_title = "";
    /**
     * price and membership_price are strings, so parse them before doing arithmetic. An empty
     * value makes Double.parseDouble throw NumberFormatException.
     */
    private String price = "";
    private String membership_price = "";
    private String specifications = "";
    /**
     * stock and monthly_sales are text as well, so parse them before comparing, since string order
     * puts "9" after "10".
     */
    private String stock = "";
    private String picture = "";
    private String monthly_sales = "";
    private String free = "";
    private String photo = "";
    private String show_link = "";
    /**
     * coll_status, is_send, fabulous_status and fabulous_number start at 0, and a fresh instance
     * reports those zeros until set.
     */
    private int coll_status = 0;
    private int is_send = 0;
    private int fabulous_status = 0;
    private int fabulous_number = 0;
    /**
     * kdf is the only float field, so a value such as 0.1 is stored only approximately.
     */
    private float kdf = 0.0f;

    /**
     * buy_level also starts at 0 and is read and written only through its own accessors.
     */
    private int buy_level = 0;

    public int getBuy_level() {
        return buy_level;
    }

    public void setBuy_level(int buy_level) {
        this.buy_level = buy_level;
    }

    public int getIs_send() {
        return is_send;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getE_title() {
        return e_title;
    }

    public void setE_title(String e_title) {
        this.e_title = e_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMembership_price() {
        return membership_price;
    }

    public void setMembership_price(String membership_price) {
        this.membership_price = membership_price;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMonthly_sales() {
        return monthly_sales;
    }

    public void setMonthly_sales(String monthly_sales) {
        this.monthly_sales = monthly_sales;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getShow_link() {
        return show_link;
    }

    public void setShow_link(String show_link) {
        this.show_link = show_link;
    }

    public int getColl_status() {
        return coll_status;
    }

    public void setColl_status(int coll_status) {
        this.coll_status = coll_status;
    }

    public int getFabulous_status() {
        return fabulous_status;
    }

    public void setFabulous_status(int fabulous_status) {
        this.fabulous_status = fabulous_status;
    }

    public int getFabulous_number() {
        return fabulous_number;
    }

    public void setFabulous_number(int fabulous_number) {
        this.fabulous_number = fabulous_number;
    }

    public float getKdf() {
        return kdf;
    }

    public void setKdf(float kdf) {
        this.kdf = kdf;
    }

    /**
     * picture and photo are separate fields, and getPicture never falls back to photo.
     */
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
