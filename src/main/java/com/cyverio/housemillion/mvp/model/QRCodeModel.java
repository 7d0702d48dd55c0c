/*
 * Holds four public string fields that start empty, not null.
 */
package com.cyverio.housemillion.mvp.model;

public class QRCodeModel extends BaseModel {
    public String account="";
    public String name="";
    public String phone="";
    public String photo="";
}
