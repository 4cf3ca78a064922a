/*
 * Template type with an id, name, icon and sort position; only typeName and select can change
 * after parsing, and the select flag is screen state kept on the model.
 */
package com.seltalin.tudao.model;

/**
 * Template type, shown in typeOrder; select is the selection on screen.
 */
public class TemplateTypeModel {
    private String typeId;
    private String typeName;
    private String iconImage;
    /**
     * Sort key only; this class does no ordering itself.
     */
    private int typeOrder;
    private boolean select;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
