/*
 * Holds three strings, gidd, gid and pytype. Each starts as an empty string, so the getters return
 * non-null values until a setter passes null.
 */
package com.cyverio.housemillion.mvp.model;

public class BannerTypeModel extends BaseModel {
    private String gidd = "";
    private String gid = "";
    private String pytype = "";

    public String getGidd() {
        return gidd;
    }

    public void setGidd(String gidd) {
        this.gidd = gidd;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPytype() {
        return pytype;
    }

    public void setPytype(String pytype) {
        this.pytype = pytype;
    }
}
