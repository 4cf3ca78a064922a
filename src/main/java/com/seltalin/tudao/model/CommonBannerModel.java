package com.seltalin.tudao.model;

/**
 * Banner image and the address it opens.
 */
public class CommonBannerModel {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
