/*
 * Describes a template canvas: its width and height, lists of image and text resources, a separate
 * model image and a background. The two list getters never return null. They fall back to a new
 * empty list when the field is unset, while the other getters return fields as stored.
 */
package com.seltalin.tudao.model;

import java.util.ArrayList;
import java.util.List;

public class TemplateResourceModel {

    private int width;
    private int height;
    private List<ResourceImageModel> images;
    private List<ResourceTextModel> texts;
    /**
     * Single image resource kept apart from the images list. It may be null, since getModel has no
     * fallback.
     */
    private ResourceImageModel model;
    private ResourceBgModel background;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A null field yields a fresh empty list that is not stored back, so items added to it are
     * lost. Call setImages to keep a list.
     */
    public List<ResourceImageModel> getImages() {

        return images == null ? new ArrayList<>() : images;
    }

    public void setImages(List<ResourceImageModel> images) {
        this.images = images;
    }

    /**
     * Uses the same null fallback as getImages, with the same rule that the returned empty list is
     * not saved.
     */
    public List<ResourceTextModel> getTexts() {
        return texts == null ? new ArrayList<>() : texts;
    }

    public void setTexts(List<ResourceTextModel> texts) {
        this.texts = texts;
    }

    public ResourceImageModel getModel() {
        return model;
    }

    public void setModel(ResourceImageModel model) {
        this.model = model;
    }

    public ResourceBgModel getBackground() {
        return background;
    }

    public void setBackground(ResourceBgModel background) {
        this.background = background;
    }
}
