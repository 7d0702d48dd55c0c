/*
 * Holds three private strings behind getters and setters; each starts empty, so getters return ""
 * rather than null unless a setter passes null.
 */
package com.cyverio.housemillion.mvp.model;

public class ZengPinModel extends BaseModel {
    private String class_chi = "";
    private String photo = "";
    private String class_ba = "";

    public String getClass_chi() {
        return class_chi;
    }

    /**
     * Assigns without checks, so passing null makes the matching getter return null.
     */
    public void setClass_chi(String class_chi) {
        this.class_chi = class_chi;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getClass_ba() {
        return class_ba;
    }

    public void setClass_ba(String class_ba) {
        this.class_ba = class_ba;
    }
}
