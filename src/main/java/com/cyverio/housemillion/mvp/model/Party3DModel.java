/*
 * Holds an icon and a url as two text fields, each starting as an empty string and passed through
 * unchanged by its getter and setter.
 */
package com.cyverio.housemillion.mvp.model;

public class Party3DModel extends BaseModel {
    private String icon = "";
    private String url = "";

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
