package com.seltalin.tudao.model;

import java.util.List;

/**
 * What a screen shows now and since when.
 */
public class CurrentContentModel {
    private long createTime;
    private List<String> urls;

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getUrls() {
        return urls;
    }
}
