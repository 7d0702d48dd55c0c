/*
 * Top level of the city, district and estate tree: each city holds its districts, and each
 * district holds its estates.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with its districts; check marks the chosen one.
 */
public class BindArea_CityModel extends BaseModel {
    private String city = "";
    /**
     * Starts as an empty list, so a city without districts can still be iterated; setItem may
     * replace it with null.
     */
    private List<BindArea_DistrictModel> item = new ArrayList<>();
    private boolean check;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<BindArea_DistrictModel> getItem() {
        return item;
    }

    public void setItem(List<BindArea_DistrictModel> item) {
        this.item = item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
