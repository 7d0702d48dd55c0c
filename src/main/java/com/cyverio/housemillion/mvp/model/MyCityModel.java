/*
 * Holds one province's id, name and city list, the top of the province, city, district chain that
 * continues through CityModel and DistrictModel.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address picker with its cities.
 */
public class MyCityModel extends BaseModel {
    private String province_id = "";
    private String province_name = "";
    /**
     * Starts as an empty ArrayList, so iterating before setCity is called does nothing; setCity
     * stores the given list by reference.
     */
    private List<CityModel> city = new ArrayList<>();

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public List<CityModel> getCity() {
        return city;
    }

    public void setCity(List<CityModel> city) {
        this.city = city;
    }
}
