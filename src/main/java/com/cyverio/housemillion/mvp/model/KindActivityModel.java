/*
 * Holds one promotion's id, title, pic and banner text plus its list of KindActivityModel_Item
 * products, each reached by a plain getter and setter.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion with its products.
 */
public class KindActivityModel extends BaseModel {
    private String id = "";
    private String title = "";
    private String pic = "";
    private String banner = "";
    /**
     * Starts as an empty ArrayList, so callers can take its size before data arrives; setItem
     * stores the given list without copying.
     */
    private List<KindActivityModel_Item> item = new ArrayList<>();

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<KindActivityModel_Item> getItem() {
        return item;
    }

    public void setItem(List<KindActivityModel_Item> item) {
        this.item = item;
    }
}
