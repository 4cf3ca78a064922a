/*
 * System message with a read-only title, text, image and time string, plus two mutable flags:
 * readed, so a message can be marked read locally, and selected for the list.
 */
package com.seltalin.tudao.model;

/**
 * System message; selected is the selection on screen.
 */
public class MessageModel {
    private String title;
    private String message;
    private String imageUrl;
    /**
     * The creation time arrives as text rather than a number, so no time arithmetic is done on it
     * here.
     */
    private String createTime;
    private boolean readed;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
