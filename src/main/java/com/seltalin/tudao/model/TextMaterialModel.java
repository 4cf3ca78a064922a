/*
 * Pairs a piece of text-material content with a collection flag. Both fields are public and also
 * wrapped by accessors.
 */
package com.seltalin.tudao.model;

public class TextMaterialModel {
    /**
     * Sets both values at once. There is no no-arg constructor, so every instance starts with
     * explicit content and flag.
     */
    public TextMaterialModel(String textMaterialContent,boolean isCollection){
        this.textMaterialContent = textMaterialContent;
        this.isCollection = isCollection;
    }
    public String textMaterialContent;
    public boolean isCollection;

    public String getTextMaterialContent() {
        return textMaterialContent;
    }

    public void setTextMaterialContent(String textMaterialContent) {
        this.textMaterialContent = textMaterialContent;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
