package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A product attribute (e.g. colour) with the values to choose from.
 */
public class AttrModel extends BaseModel {
    private String title = "";
    private List<ValueModel> value = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ValueModel> getValue() {
        return value;
    }

    public void setValue(List<ValueModel> value) {
        this.value = value;
    }
}
