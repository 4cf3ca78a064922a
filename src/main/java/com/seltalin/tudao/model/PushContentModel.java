/*
 * Read-only push details: the approver name and time as strings, the target screens as
 * ContentModel entries, and the pushed items as PushCondsBean entries.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Details of a push: approver, approval time, screens and contents.
 */
public class PushContentModel {
    private String sysUserName;
    private String examineTime;
    private List<ContentModel> equipments;
    private List<PushCondsBean> pushConds;

    public String getSysUserName() {
        return sysUserName;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public List<ContentModel> getEquipments() {
        return equipments;
    }

    public List<PushCondsBean> getPushConds() {
        return pushConds;
    }

    /**
     * One pushed item: an int type, its URLs and a longTime duration. Unlike the outer class it
     * has setters, so items can be built or edited in code.
     */
    public static class PushCondsBean {
        private int type;
        private List<String> urls;
        /**
         * Duration as an int; no unit is fixed here.
         */
        private int longTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public int getLongTime() {
            return longTime;
        }

        public void setLongTime(int longTime) {
            this.longTime = longTime;
        }
    }
}
