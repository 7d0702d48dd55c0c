package com.cyverio.housemillion.mvp.model;

/**
 * A step of an order's delivery.
 */
public class ViewLogisticsModel extends BaseModel {
    private String time = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
