/*
 * Holds one location fix. Latitude and longitude are fixed at construction, while the city name
 * and code stay settable. AmapTest shows a fix kept with a null city name when the city lookup
 * fails.
 */
package com.miretra.kl.modules.amap;

/**
 * One fix with its city, as LocationManager keeps it.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;
    private String cityName;
    private String cityCode;

    public LocationInfo(double latitude, double longitude, String cityName, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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
}
