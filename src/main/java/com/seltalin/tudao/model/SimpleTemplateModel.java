/*
 * Template row in a list, Serializable so it can travel in an Intent or Bundle. Identity,
 * thumbnail and type are settable, size and counts are read-only, and selected and index are
 * written by the list code.
 */
package com.seltalin.tudao.model;

import java.io.Serializable;

/**
 * Template in a list; type 1 marks an entry (image) rather than a template, selected and index are list state.
 */
public class SimpleTemplateModel implements Serializable {
    /**
     * templateId, thumbnailsUrl and type have setters, so code can build an entry row by hand;
     * title, width, height, likes and usageCount have none.
     */
    private String templateId;
    private String thumbnailsUrl;
    private String title;
    private int type;
    private int width;
    private int height;
    private int likes;
    private int usageCount;
    private boolean selected;
    /**
     * Stored by setIndex only; nothing in this class derives it from the list.
     */
    private int index;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLikes() {
        return likes;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
