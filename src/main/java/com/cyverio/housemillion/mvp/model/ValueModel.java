/*
 * Holds one attribute value's text and pic plus a check flag, all with plain getters and setters.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * One value of a product attribute; check marks the chosen one.
 */
public class ValueModel extends BaseModel {
    private String text = "";
    private String pic = "";
    /**
     * Defaults to false; clearing the other values' flags when one is chosen falls to the caller.
     */
    private boolean check;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
