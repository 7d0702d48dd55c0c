/*
 * Holds two strings, top and body, each empty by default, with plain accessors.
 */
package com.cyverio.housemillion.mvp.model;

public class IncomeModel extends BaseModel {
    private String top = "";
    private String body = "";

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
