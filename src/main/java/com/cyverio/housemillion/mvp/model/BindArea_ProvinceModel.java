/*
 * Pairs a prov string with a list of BindArea_CityModel entries; both start non-null, as an empty
 * string and an empty ArrayList.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class BindArea_ProvinceModel extends BaseModel {
    private String prov = "";
    private List<BindArea_CityModel> item = new ArrayList<>();

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public List<BindArea_CityModel> getItem() {
        return item;
    }

    /**
     * Replaces the list reference, so passing null makes getItem return null.
     */
    public void setItem(List<BindArea_CityModel> item) {
        this.item = item;
    }
}
