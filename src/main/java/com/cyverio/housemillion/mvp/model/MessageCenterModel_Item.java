/*
 * Holds one message's title, cont and timen as text, chk as an int and times as a long, each with
 * a plain getter and setter.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A message; times is in epoch seconds, chk 0 means unread, timen is the page it opens.
 */
public class MessageCenterModel_Item extends BaseModel {
    private String title = "";
    private String cont = "";
    private String timen = "";
    private int chk;
    /**
     * Being a long, times holds values past the int limit of 2147483647, such as 3000000000, which
     * an int field would overflow; it is 0 until set.
     */
    private long times;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getTimen() {
        return timen;
    }

    public void setTimen(String timen) {
        this.timen = timen;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
