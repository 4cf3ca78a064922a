/*
 * One page of shop entries, each an id and a name held as strings, with getters only and no paging
 * fields beyond the content list.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * One page of shops.
 */
public class ShopBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
