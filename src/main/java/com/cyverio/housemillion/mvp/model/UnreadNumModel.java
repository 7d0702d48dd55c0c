/*
 * Holds three public strings; max starts as "0" and the others start empty.
 */
package com.cyverio.housemillion.mvp.model;

public class UnreadNumModel extends BaseModel{
    public String max="0";
    public String stime="";
    public String title="";
}
