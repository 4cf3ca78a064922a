/*
 * Read-only push row with an id, an int status and a play-time text; the class lets no field be
 * set.
 */
package com.seltalin.tudao.model;

/**
 * Push of the last three months.
 */
public class PushRecordModel {
    private int id;
    private int status;
    private String playTimeCn;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPlayTimeCn() {
        return playTimeCn;
    }
}
