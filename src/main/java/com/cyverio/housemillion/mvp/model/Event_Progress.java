/*
 * An event payload that carries either a progress value or a repeat-login flag, plus a separate
 * isNetworkExe flag.
 */
package com.cyverio.housemillion.mvp.model;

public class Event_Progress extends BaseModel {
    private int progress;
    private boolean isRepeatLogin;
    /**
     * Only its setter changes this flag; neither constructor sets it.
     */
    private boolean isNetworkExe = false;

    /**
     * Leaves isRepeatLogin false.
     */
    public Event_Progress(int progress) {
        this.progress = progress;
    }

    /**
     * Leaves progress at 0, so progress alone cannot tell this event from a zero-progress one.
     */
    public Event_Progress(boolean isRepeatLogin) {
        this.isRepeatLogin = isRepeatLogin;
    }

    public boolean isRepeatLogin() {
        return isRepeatLogin;
    }

    public void setRepeatLogin(boolean repeatLogin) {
        isRepeatLogin = repeatLogin;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isNetworkExe() {
        return isNetworkExe;
    }

    public void setNetworkExe(boolean networkExe) {
        isNetworkExe = networkExe;
    }
}
