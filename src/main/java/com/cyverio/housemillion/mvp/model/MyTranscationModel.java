/*
 * Holds one trade's no, gcoinc, photo, sphoto and times as text and two int codes, chk and sschk,
 * each read and written through a plain getter and setter with no checks.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A coin trade of the user.
 */
public class MyTranscationModel extends BaseModel {
    private String no = "";
    /**
     * gcoinc is a String here although ForumModel stores a field of the same name as an int, so
     * code moving values between them must convert.
     */
    private String gcoinc = "";
    private String photo = "";
    private String sphoto = "";
    private String times = "";
    /**
     * chk and sschk start at 0 and take any int; the meaning of each value is decided wherever
     * they are read.
     */
    private int chk;
    private int sschk;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getGcoinc() {
        return gcoinc;
    }

    public void setGcoinc(String gcoinc) {
        this.gcoinc = gcoinc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSphoto() {
        return sphoto;
    }

    public void setSphoto(String sphoto) {
        this.sphoto = sphoto;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }

    public int getSschk() {
        return sschk;
    }

    public void setSschk(int sschk) {
        this.sschk = sschk;
    }
}
