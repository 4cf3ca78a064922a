/*
 * Read-only location fields of a push target screen: province, city and mall name, with no
 * setters.
 */
package com.seltalin.tudao.model;

/**
 * Screen a push went to.
 */
public class ContentModel {
    private String province;
    private String city;
    private String mallName;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getMallName() {
        return mallName;
    }
}
