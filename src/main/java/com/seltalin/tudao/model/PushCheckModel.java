/*
 * Holds one push entry for a selectable list: an id, a name, a numeric time, a separate display
 * string for the play time and a checked flag.
 */
package com.seltalin.tudao.model;

public class PushCheckModel {

    /**
     * Stored apart from time. This class never converts between the two, so each must be set on
     * its own.
     */
    private String playTimeCn;
    private String pushName;
    private int id;
    private long time;

    /**
     * Defaults to false, so new entries start unselected.
     */
    private boolean isChecked;

    public String getPlayTimeCn() {
        return playTimeCn;
    }

    public void setPlayTimeCn(String playTimeCn) {
        this.playTimeCn = playTimeCn;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getTime() {
        return time;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
