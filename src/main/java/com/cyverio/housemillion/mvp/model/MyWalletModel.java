/*
 * Holds wallet figures: a total and two split amounts as strings, plus a link.
 */
package com.cyverio.housemillion.mvp.model;

public class MyWalletModel extends BaseModel {
    /**
     * The three amounts default to "0" and link defaults to empty, so the getters return non-null
     * values until a setter passes null.
     */
    private String moeny = "0";
    private String available_moeny = "0";
    private String unavailable_moeny = "0";
    private String link = "";

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getAvailable_moeny() {
        return available_moeny;
    }

    public void setAvailable_moeny(String available_moeny) {
        this.available_moeny = available_moeny;
    }

    public String getUnavailable_moeny() {
        return unavailable_moeny;
    }

    public void setUnavailable_moeny(String unavailable_moeny) {
        this.unavailable_moeny = unavailable_moeny;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
