/*
 * Read-only description of the latest app version: the display version text, a numeric id, the
 * update type, notes and the download address, all exposed through getters only.
 */
package com.seltalin.tudao.model;

/**
 * Latest app version; updateType 1 is a forced update.
 */
public class CheckVersionModel {
    private String version;
    private int versionId;
    /**
     * The model applies no rule itself; callers compare this int, and any value other than 1
     * counts as not forced.
     */
    private int updateType;
    private String description;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public int getVersionId() {
        return versionId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
