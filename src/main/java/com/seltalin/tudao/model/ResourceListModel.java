/*
 * Read-only pair of a template's id and its thumbnail address; it has no setters, only getters.
 */
package com.seltalin.tudao.model;

/**
 * Designer template.
 */
public class ResourceListModel {
    private String templateId;
    private String thumbnailsUrl;

    public String getTemplateId() {
        return templateId;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }
}
