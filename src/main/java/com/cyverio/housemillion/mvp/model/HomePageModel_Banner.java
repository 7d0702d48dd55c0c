/*
 * Holds one banner's id, title, pic, type and param as text fields that start empty; type and
 * param are stored independently, so nothing here checks that a param fits its type.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * An advertisement: its picture and where a tap leads (type, with param).
 */
public class HomePageModel_Banner extends BaseModel {
    private String id = "";
    private String title = "";
    private String pic = "";
    /**
     * type is a String, so comparisons against it must use equals; a banner that was never filled
     * has an empty type.
     */
    private String type = "";
    private String param = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
