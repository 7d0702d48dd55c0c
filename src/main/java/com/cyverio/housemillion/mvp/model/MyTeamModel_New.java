/*
 * Combines a moeny string, a number string and a list of MyTeamModel_Detail entries.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class MyTeamModel_New extends BaseModel {
    private String moeny = "";
    private String number = "";
    /**
     * Starts as an empty ArrayList; setData replaces the reference, and a null argument is stored
     * as null.
     */
    private List<MyTeamModel_Detail> data = new ArrayList<>();

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<MyTeamModel_Detail> getData() {
        return data;
    }

    public void setData(List<MyTeamModel_Detail> data) {
        this.data = data;
    }
}
