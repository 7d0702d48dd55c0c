/*
 * Holds a single district name, the innermost level under CityModel, starting as an empty string.
 */
package com.cyverio.housemillion.mvp.model;

public class DistrictModel extends BaseModel {
    private String district_name = "";

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
