/*
 * A data holder whose fields are public; only conts also has a getter and setter.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class EvalutionProductModel extends BaseModel{
    public String pno = "";
    /**
     * num starts at 1, not 0.
     */
    public int num = 1;
    public String img = "";
    public String conts = "";
    public String title = "";
    /**
     * pics and mCashpics are two separate PicModel lists, both empty at the start.
     */
    public List<PicModel> pics = new ArrayList<>();
    public List<PicModel> mCashpics = new ArrayList<>();

    public String getConts() {
        return conts;
    }

    public void setConts(String conts) {
        this.conts = conts;
    }
}
