/*
 * A Serializable city record with JavaBeans accessors. lat and lng are kept as text and are sent
 * as query values by BusNetManager.loadStations.
 */
package com.jbase.bus.bean;

import java.io.Serializable;

/**
 * A city; isLocation tells that it was found by locating the device.
 */
public class CityBean implements Serializable {

    private int cityId;
    private String cityName;
    /**
     * CityListActivity's search matches this field as well as cityName, ignoring case. Either one
     * may be null, and a null field counts as no match.
     */
    private String cityPinyin;
    private int regionCode;
    /**
     * isLocation()/setLocation(boolean) form a boolean property named location; it is false when
     * unset.
     */
    private boolean isLocation;
    private String lat;
    private String lng;

    /**
     * A city with no id set reads as 0.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
