/*
 * Order line data: id, title, picture, specifications and moeny as strings, p_number as an int,
 * and two int flags.
 */
package com.cyverio.housemillion.mvp.model;

public class OrderCenterModel extends BaseModel {
    /**
     * The string fields have no defaults and stay null until set; p_number starts at 0.
     */
    private String id;
    private int p_number;
    private String shear_picture;
    private String title;
    private String specifications;
    private String moeny;
    /**
     * Defaults to 1, so an order whose data never sets this flag is not caught by the 0 rule.
     */
    private int is_back = 1;//等于0不让退款
    /**
     * Defaults to 0, so it counts as 1 only when set to 1.
     */
    private int is_levelPoruduct;//等于1才参加团队奖励

    public int getIs_levelPoruduct() {
        return is_levelPoruduct;
    }

    public void setIs_levelPoruduct(int is_levelPoruduct) {
        this.is_levelPoruduct = is_levelPoruduct;
    }

    public int getIs_back() {
        return is_back;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getP_number() {
        return p_number;
    }

    public void setP_number(int p_number) {
        this.p_number = p_number;
    }

    public String getShear_picture() {
        return shear_picture;
    }

    public void setShear_picture(String shear_picture) {
        this.shear_picture = shear_picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }
}
