/*
 * Holds one estate entry, the lowest level of the city, district and estate tree; both fields
 * start empty.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A housing estate and its number (eno).
 */
public class BindAreaModel extends BaseModel {
    private String estate = "";
    private String eno = "";

    public String getEstate() {
        return estate;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public String getEno() {
        return eno;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }
}
