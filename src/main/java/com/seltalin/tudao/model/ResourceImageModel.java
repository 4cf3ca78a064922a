/*
 * Extends ResourceBaseModel with image-specific state: two image strings, a vertical and a
 * horizontal flip flag and a filter type. All members are plain accessors, and ResourceBgModel
 * builds on this class.
 */
package com.seltalin.tudao.model;

public class ResourceImageModel extends ResourceBaseModel {

    /**
     * image and imgUrl are stored and returned raw. Unlike the getters in ResultRecording, nothing
     * here passes them through CommonUtil.getImgPath.
     */
    private String image;
    private String imgUrl;
    /**
     * Both flip flags default to false and are independent, so both may be true at once.
     */
    private boolean isFlippingVertical;
    private boolean isFlippingHorizontal;
    /**
     * Plain int with no range check. It stays 0 until set.
     */
    private int filterType;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isFlippingVertical() {
        return isFlippingVertical;
    }

    public void setFlippingVertical(boolean flippingVertical) {
        isFlippingVertical = flippingVertical;
    }

    public boolean isFlippingHorizontal() {
        return isFlippingHorizontal;
    }

    public void setFlippingHorizontal(boolean flippingHorizontal) {
        isFlippingHorizontal = flippingHorizontal;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
