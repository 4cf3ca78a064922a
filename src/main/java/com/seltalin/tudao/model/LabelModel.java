/*
 * Label text fixed at construction, plus a selected flag that stays mutable so the chip can be
 * toggled without rebuilding it.
 */
package com.seltalin.tudao.model;

/**
 * Label chip of the old cloud libraries.
 */
public class LabelModel {
    private String label;
    private boolean selected;

    public LabelModel(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
