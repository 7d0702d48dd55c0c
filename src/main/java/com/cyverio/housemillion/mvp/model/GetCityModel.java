/*
 * Groups a list of MyCityModel entries with two maps, one from string keys to CityModel lists and
 * one to DistrictModel lists.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCityModel extends BaseModel {
    private List<MyCityModel> province = new ArrayList<>();
    /**
     * Both maps start as empty HashMaps, and the getters return the live maps, so any edit made
     * through them changes this model.
     */
    private Map<String, List<CityModel>> city = new HashMap<>();
    private Map<String, List<DistrictModel>> district = new HashMap<>();

    public List<MyCityModel> getProvince() {
        return province;
    }

    public void setProvince(List<MyCityModel> province) {
        this.province = province;
    }

    public Map<String, List<CityModel>> getCity() {
        return city;
    }

    public void setCity(Map<String, List<CityModel>> city) {
        this.city = city;
    }

    public Map<String, List<DistrictModel>> getDistrict() {
        return district;
    }

    public void setDistrict(Map<String, List<DistrictModel>> district) {
        this.district = district;
    }
}
