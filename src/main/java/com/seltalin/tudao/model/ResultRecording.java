/*
 * Holds one result record: an id, a lattice type, an identify string, an optional thumbnail path
 * and a selection flag. The thumbnail getter builds a full image path and falls back to the
 * identify string when no thumbnail was set.
 */
package com.seltalin.tudao.model;

import com.seltalin.tudao.util.CommonUtil;

public class ResultRecording {
    private int id;
    private int latticeType;
    private String identifyStr;
    private String thumbnailImgUrl;

    /**
     * Public as well as wrapped by accessors, so direct writes and setSelected change the same
     * flag.
     */
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLatticeType() {
        return latticeType;
    }

    public void setLatticeType(int latticeType) {
        this.latticeType = latticeType;
    }

    public String getIdentifyStr() {
        return identifyStr;
    }

    public void setIdentifyStr(String identifyStr) {
        this.identifyStr = identifyStr;
    }

    /**
     * Only null triggers the fallback, and an empty thumbnail string is still used. Example: with
     * thumbnailImgUrl null and identifyStr "a", it returns CommonUtil.getImgPath("a").
     */
    public String getThumbnailImgUrl() {
        if (thumbnailImgUrl == null){
            return CommonUtil.getImgPath(identifyStr);
        }
        return CommonUtil.getImgPath(thumbnailImgUrl);
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
