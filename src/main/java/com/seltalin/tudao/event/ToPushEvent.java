/*
 * Mutable holder that pairs a photo item with a path string. Both start null and are set through
 * setters after construction.
 */
package com.seltalin.tudao.event;

import com.seltalin.tudao.model.PhotoMultipleItem;

public class ToPushEvent {
    private PhotoMultipleItem mPhotoMultipleItem;
    private String path;

    public PhotoMultipleItem getPhotoMultipleItem() {
        return mPhotoMultipleItem;
    }

    public void setPhotoMultipleItem(PhotoMultipleItem photoMultipleItem) {
        mPhotoMultipleItem = photoMultipleItem;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
