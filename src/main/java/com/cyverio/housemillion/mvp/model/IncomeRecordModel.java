/*
 * Holds a moeny string and a data string, both empty by default, read and written through plain
 * getters and setters.
 */
package com.cyverio.housemillion.mvp.model;

public class IncomeRecordModel extends BaseModel {
    private String moeny = "";
    private String data = "";

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
