/*
 * Holds one location record as a Realm-persisted object that can also be written through Java
 * serialization. It carries a name and address, city and area codes, a selected city, a polyStr
 * string, a timestamp, a reached position, separate start and target coordinate pairs, and an
 * isChuFa flag. Records are keyed by the String id marked as the Realm primary key. Every other
 * field is read and written through plain getters and setters with no checks.
 */
package com.seltalin.tudao.ui.equipment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ReadStateBean extends RealmObject implements Serializable {

    private String name;
    private String details;
    private String selectCity;
    private String polyStr;


    private String city_code;//市编码
    private String adcode;//区域编码
    private String city;//市

    private long time;

    /**
     * These are kept apart from the lat/lon and lat1/lon1 pairs declared below, so the class holds
     * three coordinate pairs in all. Callers pick a pair by getter name: getLatitude, getLat or
     * getLat1.
     */
    private double longitude;
    private double latitude;//所到达的位置的经纬度

    /**
     * Public and set to 108 by the constructor, so each instance built here starts with that value
     * until code assigns it directly. No method in this class reads it.
     */
    public int ENENT_TYPE;

    /**
     * Realm creates model objects through a public no-argument constructor, so objects Realm
     * builds get the same ENENT_TYPE default as ones built in code.
     */
    public ReadStateBean(){
        ENENT_TYPE = 108;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public String getPolyStr() {
        return polyStr;
    }

    public void setPolyStr(String polyStr) {
        this.polyStr = polyStr;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }


    private double lat;//起点的经纬度

    private double lon;//起点的经纬度

    private double lat1;//要到达的位置的经纬度

    private double lon1;//要到达的位置的经纬度

    /**
     * Stays false until setChuFa is called.
     */
    private boolean isChuFa;


    public boolean isChuFa() {
        return isChuFa;
    }

    public void setChuFa(boolean chuFa) {
        isChuFa = chuFa;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat1() {
        return lat1;
    }

    public void setLat1(double lat1) {
        this.lat1 = lat1;
    }

    public double getLon1() {
        return lon1;
    }

    public void setLon1(double lon1) {
        this.lon1 = lon1;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;
    /**
     * As the Realm primary key, id is indexed and must be unique among stored records. Storing a
     * second object with an existing id either fails, or, with an update-style copy, replaces the
     * stored object.
     */
    @PrimaryKey
    private String id;


    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取地址
     *
     * @return 地址
     */
    public String getDetails() {
        return details;
    }

    /**
     * 设置地址
     *
     * @param details 地址
     */
    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    /**
     * 获取所在城市
     *
     * @return 所在城市
     */
    public String getCity() {
        return city;
    }

    /**
     * 设置所在城市
     *
     * @param city 所在城市
     */
    public void setCity(String city) {
        this.city = city;
    }


    /**
     * 获取定位时间
     *
     * @return 定位时间
     */
    public long getTime() {
        return time;
    }

    /**
     * 设置时间
     *
     * @param time 定位时间
     */
    public void setTime(long time) {
        this.time = time;
    }


    /**
     * 获取Id
     *
     * @return Id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置Id
     *
     * @param id Id
     */
    public void setId(String id) {
        this.id = id;
    }


}
