/*
 * A money summary: three amounts kept as strings that default to "0", a data string, and two int
 * counters.
 */
package com.cyverio.housemillion.mvp.model;

public class MyMoneyModel extends BaseModel {
    /**
     * The amounts default to the text "0", not an empty string, so a fresh instance parses as zero
     * with Integer.parseInt or Double.parseDouble.
     */
    private String moeny = "0";
    private String unmoeny = "0";
    private String zounmoeny = "0";

    private String data = "";

    /**
     * page and sx_moeny are ints that start at 0.
     */
    private int page = 0;

    private int sx_moeny = 0;

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getUnmoeny() {
        return unmoeny;
    }

    public void setUnmoeny(String unmoeny) {
        this.unmoeny = unmoeny;
    }

    public String getZounmoeny() {
        return zounmoeny;
    }

    public void setZounmoeny(String zounmoeny) {
        this.zounmoeny = zounmoeny;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSx_moeny() {
        return sx_moeny;
    }

    public void setSx_moeny(int sx_moeny) {
        this.sx_moeny = sx_moeny;
    }
}
