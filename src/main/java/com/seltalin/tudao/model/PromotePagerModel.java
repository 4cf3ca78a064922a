/*
 * Read-only article summary: id, title, cover image, creation time, read count, and the last flag
 * used for paging.
 */
package com.seltalin.tudao.model;

/**
 * Promotion article; last marks the last page.
 */
public class PromotePagerModel {
    private String id;
    private String title;
    private String titleImageUrl;
    /**
     * The creation time is a numeric long rather than text.
     */
    private long createTime;
    private int readCount;
    private boolean last;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public boolean isLast() {
        return last;
    }
}
