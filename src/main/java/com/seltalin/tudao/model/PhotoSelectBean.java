/*
 * Mutable record of a picked local file, filled field by field: uri, path, name, parent id, size,
 * width and height, type, duration, and the remote URL.
 */
package com.seltalin.tudao.model;

import android.net.Uri;

/**
 * Local picture or video picked for upload; weight is the width, url the address once uploaded.
 */
public class PhotoSelectBean {
    /**
     * uri has a setter but no getter, so it can only be written through this class.
     */
    private Uri uri;
    private String path;
    private String name;
    private String pid;
    /**
     * Size and duration are longs; this class does not fix their units.
     */
    private long size;
    private int weight;
    /**
     * Height, spelled higth in the field and its accessors. Renaming it changes the getter and
     * setter names that callers use.
     */
    private int higth;
    private int type;
    private long duration;
    private String url;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHigth() {
        return higth;
    }

    public void setHigth(int higth) {
        this.higth = higth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
