/*
 * Font entry whose equality and hash use fontName alone, so name, fontUrl, fontId and fontSize do
 * not affect lookups.
 */
package com.seltalin.tudao.model;

import java.util.Objects;

/**
 * Font of the editor: file name (fontName), shown name, download address and size.
 */
public class TextFontModel {
    private String fontId;
    private String fontName;
    private String name;
    private String fontUrl;
    private long fontSize;

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setFontSize(long fontSize) {
        this.fontSize = fontSize;
    }

    public TextFontModel() {
    }

    /**
     * Enough for a lookup key: fontId and fontUrl stay null and fontSize stays 0.
     */
    public TextFontModel(String fontName, String name) {
        this.fontName = fontName;
        this.name = name;
    }

    // Used as a HashMap key: one entry per font.
    @Override
    public boolean equals(Object o) {
        // Two instances with the same fontName are equal even if their shown names differ, e.g.
        // ("a.ttf", "A") equals ("a.ttf", "B"); two null fontNames are also equal.
        return o instanceof TextFontModel && Objects.equals(fontName, ((TextFontModel) o).fontName);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null fontName, which matches equals.
        return Objects.hashCode(fontName);
    }
}
