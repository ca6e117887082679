// Stand-in for AMap's search SDK (a server): a district-level address; the table holds no
// neighbourhood or township, so those stay empty.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;

    RegeocodeAddress(String province, String city, String cityCode, String district, String adCode) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * The formatted address stops at the district, where AMap's server also adds street and
     * number.
     */
    public String getFormatAddress() {
        return province + city + district;
    }

    public String getNeighborhood() {
        return "";
    }

    public String getTownship() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    @Override
    public String toString() {
        return getFormatAddress() + " " + adCode;
    }
}
