/*
 * Holds one delivery step's time and context as text fields that start empty; time is not parsed
 * here, so steps keep whatever order their list gives them.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A step of an order's delivery.
 */
public class ViewLogisticsModel extends BaseModel {
    private String time = "";
    private String context = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
