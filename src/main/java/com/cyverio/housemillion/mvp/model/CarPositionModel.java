/*
 * Holds one car park floor's title and its list of CarPositionModel_Area entries, each reached
 * through a plain getter and setter; title starts empty and area starts as an empty ArrayList that
 * setArea replaces by reference.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A car park floor with its areas.
 */
public class CarPositionModel extends BaseModel {
    private String title = "";
    private List<CarPositionModel_Area> area = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CarPositionModel_Area> getArea() {
        return area;
    }

    public void setArea(List<CarPositionModel_Area> area) {
        this.area = area;
    }
}
