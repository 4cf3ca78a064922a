/*
 * Adds detail fields to SimpleTemplateModel: how many texts and images can be edited, a saved
 * flag, a designer name and a list of preview images. Preview entries are an inner class whose
 * getter turns the stored raw path into a full image path through CommonUtil.getImgPath. Apart
 * from that, members are plain accessors.
 */
package com.seltalin.tudao.model;

import com.seltalin.tudao.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateDetailModel extends SimpleTemplateModel {

    /**
     * Counts held as plain ints with no check that they are non-negative.
     */
    private int modifiableTexts;
    private int modifiableImages;
    /**
     * May be null if never set. The getter returns this reference with no empty-list fallback.
     */
    private ArrayList<PreviewImgModel> previewImages;
    private boolean saved;
    private String designerName;

    public int getModifiableTexts() {
        return modifiableTexts;
    }

    public void setModifiableTexts(int modifiableTexts) {
        this.modifiableTexts = modifiableTexts;
    }

    public int getModifiableImages() {
        return modifiableImages;
    }

    public void setModifiableImages(int modifiableImages) {
        this.modifiableImages = modifiableImages;
    }

    public ArrayList<PreviewImgModel> getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(ArrayList<PreviewImgModel> previewImages) {
        this.previewImages = previewImages;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing TemplateDetailModel
     * instance.
     */
    public class PreviewImgModel implements Serializable {
        private String previewUrl;
        /**
         * Kept as data only. Nothing here sorts previewImages by this value, so list order is
         * whatever was stored.
         */
        private int previewOrder;

        /**
         * Converts on each call, so the result can differ from the string given to setPreviewUrl.
         */
        public String getPreviewUrl() {
            return CommonUtil.getImgPath(previewUrl);
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public int getPreviewOrder() {
            return previewOrder;
        }

        public void setPreviewOrder(int previewOrder) {
            this.previewOrder = previewOrder;
        }
    }
}
