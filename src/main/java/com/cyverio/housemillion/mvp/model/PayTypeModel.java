package com.cyverio.housemillion.mvp.model;

/**
 * A way to pay: its label and its code (title_e); check marks the chosen one.
 */
public class PayTypeModel extends BaseModel {
    private String title = "";
    private String title_e = "";
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_e() {
        return title_e;
    }

    public void setTitle_e(String title_e) {
        this.title_e = title_e;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
