/*
 * An item holding an id, a title, three picture strings and two class strings, all kept as text.
 */
package com.cyverio.housemillion.mvp.model;

public class PopularModel extends BaseModel {
    /**
     * Every field defaults to empty, so the getters return non-null strings until a setter passes
     * null.
     */
    private String id = "";
    private String picture = "";
    /**
     * picture, shear_picture and thumb_picture are stored separately, and no getter derives one
     * from another.
     */
    private String shear_picture = "";
    private String thumb_picture = "";
    /**
     * Both class fields are strings, so compare them with equals rather than ==.
     */
    private String class_id = "";
    private String class_child = "";
    private String title = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShear_picture() {
        return shear_picture;
    }

    public void setShear_picture(String shear_picture) {
        this.shear_picture = shear_picture;
    }

    public String getThumb_picture() {
        return thumb_picture;
    }

    public void setThumb_picture(String thumb_picture) {
        this.thumb_picture = thumb_picture;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_child() {
        return class_child;
    }

    public void setClass_child(String class_child) {
        this.class_child = class_child;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
