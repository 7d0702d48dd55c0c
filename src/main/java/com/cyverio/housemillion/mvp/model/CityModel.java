/*
 * Holds one city's id, name and list of DistrictModel entries, so a province, city and district
 * choice walks MyCityModel to CityModel to DistrictModel.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address picker with its districts.
 */
public class CityModel extends BaseModel {
    private String city_id = "";
    private String city_name = "";
    private List<DistrictModel> district = new ArrayList<>();

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DistrictModel> getDistrict() {
        return district;
    }

    public void setDistrict(List<DistrictModel> district) {
        this.district = district;
    }
}
