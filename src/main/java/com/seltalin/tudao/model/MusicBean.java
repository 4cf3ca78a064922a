/*
 * List of background music tracks inside a content wrapper; each track exposes a resource id, a
 * name and a URL, all read-only strings.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Background music list.
 */
public class MusicBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String resourcesId;
        private String resourcesName;
        /**
         * The track address as a plain string.
         */
        private String resourcesUrl;

        public String getResourcesId() {
            return resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public String getResourcesUrl() {
            return resourcesUrl;
        }
    }
}
