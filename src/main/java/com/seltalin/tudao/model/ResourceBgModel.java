/*
 * Adds a color string and a texture flag to the image-resource fields it inherits, giving a
 * background description.
 */
package com.seltalin.tudao.model;

public class ResourceBgModel extends ResourceImageModel {
    private String color;
    private boolean isTexture;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isTexture() {
        return isTexture;
    }

    public void setTexture(boolean texture) {
        isTexture = texture;
    }
}
