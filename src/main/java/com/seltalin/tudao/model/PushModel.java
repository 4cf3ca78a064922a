/*
 * Describes one item in a push media grid: a thumbnail URL or local path, a content Uri, a
 * template id and flags for selection, add and upload state. MultiItemEntity exposes itemType, so
 * a list adapter can choose a row layout. Unlike PhotoMultipleItem, itemType can be changed after
 * construction. The class is Serializable, and custom writeObject and readObject methods carry the
 * Uri across serialization as a string.
 */
package com.seltalin.tudao.model;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PushModel implements MultiItemEntity, Serializable {
    /**
     * These three int codes are public constants. No method in this class compares them with type
     * or itemType itself.
     */
    public static final int ADD = 1;
    public static final int IMAGE = 2;
    public static final int VIDEO = 3;
    private String thumbnailsUrl;
    private boolean isChecked = false;
    private boolean isAdd = false;
    /**
     * Plain counter that starts at 0. Nothing here increments it.
     */
    private int cont = 0;
    private String templateId;
    private int type;
    private int itemType;
    /**
     * android.net.Uri is not Serializable, so the field is transient. writeObject and readObject
     * below save and restore it by hand.
     */
    private transient Uri uri;
    private boolean isUploaded = false;
    private String path;

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The only constructor, so every instance must be given an item type.
     */
    public PushModel(int itemType) {
        this.itemType = itemType;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The output lists the uri but leaves out path.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "thumbnailsUrl='" + thumbnailsUrl + '\'' +
                ", isChecked=" + isChecked +
                ", isAdd=" + isAdd +
                ", cont=" + cont +
                ", templateId='" + templateId + '\'' +
                ", type=" + type +
                ", itemType=" + itemType +
                ", uri=" + uri +
                ", isUploaded=" + isUploaded +
                '}';
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Writes the default non-transient fields first, then the Uri as a string, or null. readObject
     * must read in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri != null ? uri.toString() : null);
    }

    /**
     * Reads the default fields, then the string written last by writeObject. Parsing it rebuilds
     * the Uri, and a stored null gives back a null uri.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriString = (String) in.readObject();
        uri = uriString != null ? Uri.parse(uriString) : null;
    }
}
