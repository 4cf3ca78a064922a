/*
 * Placement of one template layer: position, size, opacity, rotation, scale and offsets, plus
 * whether the layer may be replaced. Position and opacity are read-only. Size, rotation, scale and
 * offsets have setters, so a layer can be adjusted after loading.
 */
package com.seltalin.tudao.model;

/**
 * Placement of a template layer, read from the package's data.json.
 */
public class ResourceBaseModel {
    /**
     * top and left are floats while width and height are ints, so positions can be fractional but
     * sizes are whole numbers.
     */
    private float top;
    private float left;
    private int width;
    private int height;
    private float opacity;
    /**
     * Read-only; no setter lets code change whether a layer is replaceable.
     */
    private boolean replaceable;
    private float degree;
    private float scaleRatio;
    private float offsetX;
    private float offsetY;

    public float getTop() {
        return top;
    }

    public float getLeft() {
        return left;
    }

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

    public float getOpacity() {
        return opacity;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
