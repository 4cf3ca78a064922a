/*
 * One page of equipment types wrapped in a content list. Each entry gives an id, a name, the
 * owning company id, a resolution string and an int direction, all read-only.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * One page of equipment types.
 */
public class EquipmentTypeBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String name;
        private String companyId;
        /**
         * Resolution is kept as text and is not parsed into width and height here.
         */
        private String resolution;
        private int direction;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getResolution() {
            return resolution;
        }

        public int getDirection() {
            return direction;
        }
    }
}
