/*
 * Serializable location record with public fields, assigned directly, for region names, an address
 * and coordinates.
 */
package com.seltalin.tudao.model;

import java.io.Serializable;

public class LocationBean implements Serializable {
    public String province;//省份
    public String city;//城市
    public String street;//街道
    public String address;//详细地址
    public double latitude;//纬度
    public double longitude;//经度
    public String adCode;
    public String adName;
}
