/*
 * Holds one location fix: region and city names, a city code string, and coordinates. It only
 * stores values and does no conversion.
 */
package com.daldario.dealer.model;

/**
 * 一次定位的结果，由 LocationHelper 填写。
 */
public class LocationModel {
    /** 省份名称 */
    private String province;
    private String cityName;
    /** 定位服务的城市代码 */
    private String cityCode;
    /**
     * Latitude and longitude are primitive doubles, so an unfilled fix reads as 0.0, 0.0, not
     * null. Callers cannot tell a missing fix from that point.
     */
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
