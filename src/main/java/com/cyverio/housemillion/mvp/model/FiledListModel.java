/*
 * A pair of strings, fd and vl, both empty by default and used only through plain accessors.
 */
package com.cyverio.housemillion.mvp.model;

public class FiledListModel extends BaseModel {
    private String fd = "";
    private String vl = "";

    public String getFd() {
        return fd;
    }

    public void setFd(String fd) {
        this.fd = fd;
    }

    public String getVl() {
        return vl;
    }

    public void setVl(String vl) {
        this.vl = vl;
    }
}
