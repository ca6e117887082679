/*
 * Runs AMap location updates and keeps the latest fix for callers. init creates one geocoder and
 * one location client, reuses them on repeat calls, and starts updates every 60 seconds. Each
 * successful fix replaces locationInfo. When a fix lacks its city or ad code, an asynchronous
 * reverse geocode fills them in later through onRegeocodeSearched. getLocationInfo reads that
 * shared state and, if the city fields are still empty, runs a blocking reverse geocode itself.
 * stopLocation pauses updates, and destroy discards the client so that a later init builds a new
 * one.
 */
package com.miretra.kl.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.miretra.kl.modules.amap.LocationInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class LocationManager implements GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch mGeoCodeSearch;
    /**
     * The latest successful fix, null until the first success. It is written by the location
     * listener, the reverse-geocode callback and getReGeocode.
     */
    private LocationInfo locationInfo = null;
    /**
     * The update interval in milliseconds, which gives one fix per minute.
     */
    private static final long LOCATION_INTERVAL = 60000;
    private AMapLocationClient mapLocationClient = null;
    private final String TAG = "LOCATION";

    private final AMapLocationListener mapLocationListener = (location) -> {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            Log.i(TAG, "定位成功, type：" + location.getLocationType());
            // Either empty field triggers the lookup, for example a GPS fix that has coordinates
            // but no city.
            if (TextUtils.isEmpty(location.getAdCode()) ||
                    TextUtils.isEmpty(location.getCity())) { // 返回城市代码为空的情况下，进行地址反编码搜索周边城市代码
                Log.i(TAG, "GPS定位，未返回城市描述数据");
                if (mGeoCodeSearch != null) {
                    LatLonPoint latLonPoint =
                            new LatLonPoint(location.getLatitude(), location.getLongitude());
                    RegeocodeQuery regeocodeQuery =
                            new RegeocodeQuery(latLonPoint, 3000, "autonavi");
                    mGeoCodeSearch.getFromLocationAsyn(regeocodeQuery); // 异步地址反编码,onRegeocodeSearched回调
                }
            }
            locationInfo = new LocationInfo(
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getCity(),
                    location.getAdCode()
            );
        } else {
            // On failure the previous fix stays in place, so getLocationInfo keeps returning the
            // last good position.
            Log.i(TAG, "定位失败: " + location.getErrorInfo());
        }
    };

    public void init(Context context) {
        // 已初始化时不重复创建
        if (mGeoCodeSearch == null) {
            mGeoCodeSearch = new GeocodeSearch(context.getApplicationContext());
            mGeoCodeSearch.setOnGeocodeSearchListener(this);
        }
        if (mapLocationClient == null) {
            mapLocationClient = new AMapLocationClient(context.getApplicationContext());
            mapLocationClient.setLocationListener(mapLocationListener);
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置定位模式为高精度
            mOption.setInterval(LOCATION_INTERVAL);
            mOption.setNeedAddress(true);
            mOption.setHttpTimeOut(8000L); // 设置连接超时时间
            mOption.setWifiScan(true);
            mOption.setLocationCacheEnable(true);
            mapLocationClient.setLocationOption(mOption);
        }

        // 启动
        mapLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (mapLocationClient != null) {
            // The client is kept, so calling init again restarts updates with the same options.
            mapLocationClient.stopLocation();
        }
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        if (this.mapLocationClient != null) {
            // The geocoder and the last fix are kept. Only the client is rebuilt when init runs
            // again.
            mapLocationClient.onDestroy();
            mapLocationClient = null;
        }
    }

    /**
     * 获取定位信息
     */
    public WritableMap getLocationInfo() {
        // All four values written below come from this one object, even if the listener replaces
        // the field meanwhile.
        LocationInfo info = locationInfo;
        if (info != null) {
            if (TextUtils.isEmpty(info.getCityCode()) || TextUtils.isEmpty(info.getCityName())) {
                // This lookup is synchronous, so the call blocks until the geocoder answers. If it
                // fails, the map carries null city fields.
                info = getReGeocode(info.getLatitude(), info.getLongitude());
            }
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("cityCode", info.getCityCode());//城市代码
            writableMap.putString("cityName", info.getCityName());//城市名称
            writableMap.putDouble("longitude", info.getLongitude());//经度
            writableMap.putDouble("latitude", info.getLatitude());//纬度
            return writableMap;
        }
        // Returns null until the first successful fix arrives.
        return null;
    }

    /**
     * 地理编码完成回调
     *
     * @param i 状态码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 逆地理编码完成回调
     *
     * @param i 状态码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A non-success code or a missing address is only logged, and the stored fix stays as it
        // is.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            Log.i(TAG, "逆地理编码失败: " + i);
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        Log.i(TAG, "逆地理编码返回成功:" + regeocodeAddress.toString());
        // The result is written into whichever fix is current when it arrives, which may be newer
        // than the fix that started the query.
        if (locationInfo != null) {
            locationInfo.setCityCode(regeocodeAddress.getAdCode());
            locationInfo.setCityName(regeocodeAddress.getCity());
        }
    }

    /**
     * 逆地理编码返回信息
     *
     * @param mLatitude  纬度
     * @param mLongitude 经度
     */
    private LocationInfo getReGeocode(double mLatitude, double mLongitude) {
        // On AMapException this returns the coordinates with null city fields and leaves
        // locationInfo unchanged, as it does when a newer fix has replaced those coordinates.
        LocationInfo mInfo = new LocationInfo(mLatitude, mLongitude, null, null);
        try {
            LatLonPoint latLonPoint = new LatLonPoint(mLatitude, mLongitude);
            RegeocodeQuery newQuery = new RegeocodeQuery(latLonPoint, 3000, "autonavi");
            // getFromLocation blocks, and on failure it throws AMapException, which skips the
            // assignments below.
            RegeocodeAddress address = mGeoCodeSearch.getFromLocation(newQuery);
            mInfo.setCityName(address.getCity());
            mInfo.setCityCode(address.getAdCode());
            // The stored fix is replaced only when its coordinates still exactly match the ones
            // looked up, so a newer fix from the listener is not overwritten.
            if (locationInfo.getLatitude() == mLatitude && locationInfo.getLongitude() == mLongitude) {
                locationInfo = mInfo;
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return mInfo;
    }
}
