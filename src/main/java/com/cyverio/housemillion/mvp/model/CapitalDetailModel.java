/*
 * Holds one statement line for display. Every text field, including the amount gcoin and the time,
 * is kept as a string and starts as "".
 */
package com.cyverio.housemillion.mvp.model;

/**
 * One line of the coin statement.
 */
public class CapitalDetailModel extends BaseModel {
    private String no = "";
    private String title = "";
    /**
     * A string, so any sum or comparison of amounts must parse it first.
     */
    private String gcoin = "";
    private String pytype = "";
    private String times = "";
    private String ordNo = "";
    /**
     * Defaults to 0 when it is never set.
     */
    private int chk;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGcoin() {
        return gcoin;
    }

    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }

    public String getPytype() {
        return pytype;
    }

    public void setPytype(String pytype) {
        this.pytype = pytype;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getOrdNo() {
        return ordNo;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }
}
