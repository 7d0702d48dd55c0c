/*
 * Holds paging data, with two counts kept as ints and two values kept as strings.
 */
package com.cyverio.housemillion.mvp.model;

public class Bnak_Paging extends BaseModel {
    /**
     * Neither String field has a default, so total and page_now stay null until set, while
     * page_total and page_size start at 0.
     */
    private String total;
    private int page_total;
    private int page_size;
    private String page_now;

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_now(String page_now) {
        this.page_now = page_now;
    }

    public String getPage_now() {
        return page_now;
    }
}
