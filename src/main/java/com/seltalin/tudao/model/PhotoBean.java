/*
 * Read-only folder of the resource library: its id, parent id, level, flag and name, plus the
 * files it holds as ChildrensBean entries with an id, level, type and URL.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Folder of the resource library with its files.
 */
public class PhotoBean {
    private int fileId;
    /**
     * The parent folder id links folders into a tree; level is stored as given, not derived from
     * the parent chain.
     */
    private int filePid;
    private int fileLevel;
    private int fileFlag;
    private String fileName;
    private List<ChildrensBean> childrens;

    public int getFileId() {
        return fileId;
    }

    public int getFilePid() {
        return filePid;
    }

    public int getFileLevel() {
        return fileLevel;
    }

    public int getFileFlag() {
        return fileFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public static class ChildrensBean {
        private int fileId;
        private int fileLevel;
        /**
         * File type as an int; no mapping is defined in this class.
         */
        private int fileType;
        private String fileUrl;

        public int getFileId() {
            return fileId;
        }

        public int getFileLevel() {
            return fileLevel;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
