/*
 * Read-only holder of an id, a play-time text and a push name; it has getters only, so every field
 * keeps its default until something writes the field directly.
 */
package com.seltalin.tudao.model;

/**
 * Row of the push approval records.
 */
public class CheckRecordModel {
    private int id;
    private String playTimeCn;
    private String pushName;

    public int getId() {
        return id;
    }

    public String getPlayTimeCn() {
        return playTimeCn;
    }

    public String getPushName() {
        return pushName;
    }
}
