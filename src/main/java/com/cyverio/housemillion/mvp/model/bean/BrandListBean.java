/*
 * Holds one brand's id, title and pic as text fields that start empty, read and written through
 * plain getters and setters; unlike the other models it sits in the bean package and imports
 * BaseModel from the model package.
 */
package com.cyverio.housemillion.mvp.model.bean;

import com.cyverio.housemillion.mvp.model.BaseModel;

/**
 * A brand of the brand grid.
 */
public class BrandListBean extends BaseModel {
    private String id = "";
    private String title = "";
    private String pic = "";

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
}
