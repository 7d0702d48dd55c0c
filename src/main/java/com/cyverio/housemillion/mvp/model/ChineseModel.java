/*
 * Carries three strings, shen, shi and qu, each empty by default and only read or written by plain
 * accessors.
 */
package com.cyverio.housemillion.mvp.model;

public class ChineseModel extends BaseModel {
    private String shen = "";
    private String shi = "";
    private String qu = "";

    public String getShen() {
        return shen;
    }

    public void setShen(String shen) {
        this.shen = shen;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }
}
