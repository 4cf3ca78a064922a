/*
 * Text layer of a template. It adds to the placement fields what is needed to draw text: content,
 * font, size, colour, alignment, direction, margins, style flags and spacing scales. Every field
 * except fontName has a setter, so the text and its style can change while the layer keeps its
 * position.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Text layer of a template.
 */
public class ResourceTextModel extends ResourceBaseModel {
    private String value;
    private String fontName;
    private float fontSize;
    /**
     * Colour is a list of integers, not a packed int; the number and order of components are not
     * checked here.
     */
    private List<Integer> fontColor;
    /**
     * Alignment is kept as a string, while the text direction and the two margins are ints.
     */
    private String textAlign;
    private int textDirection;
    private int textLeftRight;
    private int textTopBottom;
    /**
     * The style flag fields are named isBold, isItalic and isUnderLine, while their setters are
     * setBold, setItalic and setUnderLine. Renaming a field changes its key for anything that
     * reads fields by name.
     */
    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderLine;
    /**
     * Line and word spacing are float scale factors, not absolute sizes.
     */
    private float lineSpaceScale;
    private float wordSpaceScale;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFontName() {
        return fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public List<Integer> getFontColor() {
        return fontColor;
    }

    public void setFontColor(List<Integer> fontColor) {
        this.fontColor = fontColor;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }

    public int getTextLeftRight() {
        return textLeftRight;
    }

    public void setTextLeftRight(int textLeftRight) {
        this.textLeftRight = textLeftRight;
    }

    public int getTextTopBottom() {
        return textTopBottom;
    }

    public void setTextTopBottom(int textTopBottom) {
        this.textTopBottom = textTopBottom;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    public float getLineSpaceScale() {
        return lineSpaceScale;
    }

    public void setLineSpaceScale(float lineSpaceScale) {
        this.lineSpaceScale = lineSpaceScale;
    }

    public float getWordSpaceScale() {
        return wordSpaceScale;
    }

    public void setWordSpaceScale(float wordSpaceScale) {
        this.wordSpaceScale = wordSpaceScale;
    }
}
