/*
 * Holds one message-type summary: five text fields, type, title, icon, text and times, plus the
 * int num, all with plain getters and setters.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A message type in the message centre with its latest text and unread count.
 */
public class MessageCenterModel extends BaseModel {
    private String type = "";
    private String title = "";
    private String icon = "";
    private String text = "";
    /**
     * times is text here, while MessageCenterModel_Item keeps its times as a long.
     */
    private String times = "";
    /**
     * num starts at 0, so a new entry has no count until setNum runs; nothing stops a negative
     * value.
     */
    private int num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
