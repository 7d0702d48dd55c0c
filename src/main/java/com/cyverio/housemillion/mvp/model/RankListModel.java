/*
 * Carries a page number and two lists behind getters and setters that read and replace them
 * directly, with no check or copy.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class RankListModel extends BaseModel {
    /**
     * Starts at 10 when no setter runs.
     */
    private int page=10;
    private List<RankListModel_Item> level = new ArrayList<>();
    private List<RankListModel_Detail> value = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RankListModel_Item> getLevel() {
        return level;
    }

    /**
     * Keeps the caller's own list reference, so later edits to that list show through getLevel,
     * and null is stored as given.
     */
    public void setLevel(List<RankListModel_Item> level) {
        this.level = level;
    }

    public List<RankListModel_Detail> getValue() {
        return value;
    }

    public void setValue(List<RankListModel_Detail> value) {
        this.value = value;
    }
}
