/*
 * Holds two news entries side by side, each made of a title, an add time and an id, numbered 1 and
 * 2.
 */
package com.cyverio.housemillion.mvp.model;

public class NewsModel_Complex extends BaseModel {
    /**
     * Every field starts empty. The two sets are independent, so filling only the first leaves
     * title2, addtime2 and id2 as empty strings.
     */
    private String title1 = "";
    private String addtime1 = "";
    private String id1 = "";

    private String title2 = "";
    private String addtime2 = "";
    private String id2 = "";

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getAddtime1() {
        return addtime1;
    }

    public void setAddtime1(String addtime1) {
        this.addtime1 = addtime1;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getAddtime2() {
        return addtime2;
    }

    public void setAddtime2(String addtime2) {
        this.addtime2 = addtime2;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }
}
