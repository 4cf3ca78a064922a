/*
 * Tile in a multi-type grid. getItemType returns the type given at construction, and the adapter
 * library uses it to pick the tile layout. Apart from that fixed type, every field has a setter,
 * so the picker can record the chosen path, screen type, URLs, selection order and checked state.
 */
package com.seltalin.tudao.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Tile of the custom layout picker: 1 add tile, 2 image, 3 video; cont is the selection order.
 */
public class CustomModel implements MultiItemEntity {
    private int itemType;
    private String path;
    private String screenType;
    private List<String> urls;
    /**
     * Stays 0 until a selection order is assigned, because an int field defaults to zero.
     */
    private int cont;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public CustomModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
