/*
 * Holds four public strings that start empty rather than null.
 */
package com.cyverio.housemillion.mvp.model;

public class ShareDetailBean extends BaseModel {
    public String cont="";
    public String img="";
    public String url="";
    public String title="";
}
