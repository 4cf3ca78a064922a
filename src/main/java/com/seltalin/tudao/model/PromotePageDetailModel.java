/*
 * Holds the details of one promotion page: title, content, read count, creation time and a set of
 * image URLs with their promotion ids. It also carries two lists of template entries, each typed
 * by a static nested class. Every member is a plain field with a getter and setter. Nothing is
 * validated, defaulted or derived, so unset references stay null. The list getters hand back the
 * stored list object itself, so changes made through them change this model.
 */
package com.seltalin.tudao.model;

import java.util.List;

public class PromotePageDetailModel {

    private String content;
    private long createTime;
    /**
     * The detonate, drainage and fission groups each pair an image URL with a promotion id string.
     * The guide group has only an image URL.
     */
    private String detonateImageUrl;
    private String detonatePromotionId;
    private String doImageUrl;
    /**
     * The plural name suggests several ids, but the value is a single String. Nothing in this
     * class splits or parses it.
     */
    private String doTemplateIds;
    private String drainageImageUrl;
    private String drainagePromotionId;
    private String fissionImageUrl;
    private String fissionPromotionId;
    private String guideImageUrl;
    private int id;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean last;
    private int readCount;
    private String title;
    /**
     * Kept separate from tAppTemplatesDo because the two lists use different element types. Only
     * the Do entries carry a templateTypeId.
     */
    private List<TAppTemplatesBean> tAppTemplates;
    private List<TAppTemplatesDoBean> tAppTemplatesDo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDetonateImageUrl() {
        return detonateImageUrl;
    }

    public void setDetonateImageUrl(String detonateImageUrl) {
        this.detonateImageUrl = detonateImageUrl;
    }

    public String getDetonatePromotionId() {
        return detonatePromotionId;
    }

    public void setDetonatePromotionId(String detonatePromotionId) {
        this.detonatePromotionId = detonatePromotionId;
    }

    public String getDoImageUrl() {
        return doImageUrl;
    }

    public void setDoImageUrl(String doImageUrl) {
        this.doImageUrl = doImageUrl;
    }

    public String getDoTemplateIds() {
        return doTemplateIds;
    }

    public void setDoTemplateIds(String doTemplateIds) {
        this.doTemplateIds = doTemplateIds;
    }

    public String getDrainageImageUrl() {
        return drainageImageUrl;
    }

    public void setDrainageImageUrl(String drainageImageUrl) {
        this.drainageImageUrl = drainageImageUrl;
    }

    public String getDrainagePromotionId() {
        return drainagePromotionId;
    }

    public void setDrainagePromotionId(String drainagePromotionId) {
        this.drainagePromotionId = drainagePromotionId;
    }

    public String getFissionImageUrl() {
        return fissionImageUrl;
    }

    public void setFissionImageUrl(String fissionImageUrl) {
        this.fissionImageUrl = fissionImageUrl;
    }

    public String getFissionPromotionId() {
        return fissionPromotionId;
    }

    public void setFissionPromotionId(String fissionPromotionId) {
        this.fissionPromotionId = fissionPromotionId;
    }

    public String getGuideImageUrl() {
        return guideImageUrl;
    }

    public void setGuideImageUrl(String guideImageUrl) {
        this.guideImageUrl = guideImageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored reference, which is null if never set. Callers that loop over it need a
     * null check.
     */
    public List<TAppTemplatesBean> getTAppTemplates() {
        return tAppTemplates;
    }

    public void setTAppTemplates(List<TAppTemplatesBean> tAppTemplates) {
        this.tAppTemplates = tAppTemplates;
    }

    /**
     * Also returns the stored reference, with no empty-list fallback.
     */
    public List<TAppTemplatesDoBean> getTAppTemplatesDo() {
        return tAppTemplatesDo;
    }

    public void setTAppTemplatesDo(List<TAppTemplatesDoBean> tAppTemplatesDo) {
        this.tAppTemplatesDo = tAppTemplatesDo;
    }

    /**
     * Static nested class, so it can be created without a PromotePageDetailModel instance. It
     * holds the template id, the thumbnail URL and the title as raw strings.
     */
    public static class TAppTemplatesBean {

        private String templateId;
        private String thumbnailsUrl;
        private String title;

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

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the same three strings as TAppTemplatesBean plus a template type id. Neither class
     * extends the other.
     */
    public static class TAppTemplatesDoBean {

        private String templateId;
        private String templateTypeId;
        private String thumbnailsUrl;
        private String title;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateTypeId() {
            return templateTypeId;
        }

        public void setTemplateTypeId(String templateTypeId) {
            this.templateTypeId = templateTypeId;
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

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
