/*
 * Holds a recommended template's id, thumbnail URL and title as plain strings. It has the same
 * three fields as PromotePageDetailModel.TAppTemplatesBean but is a separate type.
 */
package com.seltalin.tudao.model;

public class RecommendTemplatesModel {

    private String templateId;
    private String thumbnailsUrl;
    private String title;

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public String getTitle() {
        return title;
    }
}
