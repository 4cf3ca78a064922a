/*
 * Row of saved text; dbId and netId are only written here, so content is the one value other code
 * reads back.
 */
package com.seltalin.tudao.model;

/**
 * Saved text of the local collection table.
 */
public class TextCollectionModel {
    private int dbId;
    private String netId;
    private String content;

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
