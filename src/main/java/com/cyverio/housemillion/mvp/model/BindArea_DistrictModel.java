/*
 * Middle level of the city, district and estate tree.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A district with its housing estates.
 */
public class BindArea_DistrictModel extends BaseModel {
    private String area = "";
    /**
     * Starts empty, so a district with no estates iterates as nothing.
     */
    private List<BindAreaModel> item = new ArrayList<>();

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<BindAreaModel> getItem() {
        return item;
    }

    public void setItem(List<BindAreaModel> item) {
        this.item = item;
    }
}
