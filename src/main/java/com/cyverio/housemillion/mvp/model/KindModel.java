/*
 * Holds one category with id, title and pic, plus item, a list of further KindModel objects, so
 * the same type nests to form sub-categories as deep as the data goes.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A product category with its sub-categories; check marks the chosen one.
 */
public class KindModel extends BaseModel {
    private String id = "";
    private String title = "";
    private String pic = "";
    /**
     * The list holds KindModel itself; code walking it recursively stops only where a level's item
     * list is empty.
     */
    private List<KindModel> item = new ArrayList<>();
    /**
     * Defaults to false; clearing the other entries when one is set is left to callers.
     */
    private boolean check;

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

    public List<KindModel> getItem() {
        return item;
    }

    public void setItem(List<KindModel> item) {
        this.item = item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
