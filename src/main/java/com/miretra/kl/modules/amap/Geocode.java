/*
 * Exposes reverse geocoding to React Native: searchGeocode turns a latitude and longitude into an
 * AMap query, and onRegeocodeSearched answers it asynchronously. The pending caller is kept in the
 * mPromise field, which both methods share, and the search client is built once and reused.
 * Results reach JavaScript as a JSON string, or as a rejection carrying the result code.
 */
package com.miretra.kl.modules.amap;

import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * 高德地图逆地理编码
 * <p>
 * 通过经纬度获取城市名称和城市编码
 */
public class Geocode extends ReactContextBaseJavaModule implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Created lazily on the first search, with this module as its listener, so later calls reuse
     * it.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Holds only the most recent caller. A second search started before the first callback
     * overwrites it, so the earlier promise is never settled.
     */
    private Promise mPromise;

    public Geocode(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "Geocode";
    }

    // 根据传入的经纬度发起逆地理编码查询，结果在回调中返回
    @ReactMethod
    public void searchGeocode(ReadableMap param, Promise promise) {
        // Stored before the query is sent, because the answer arrives later in
        // onRegeocodeSearched.
        mPromise = promise;
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getReactApplicationContext());
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        try {
            double latitude = param.getDouble("latitude");
            double longitude = param.getDouble("longitude");
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            // The 200 is the search radius around the point, and "autonavi" names AMap's own
            // coordinate system. For example, latitude 39.9 and longitude 116.4 make one query
            // around that point.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            //开始地址解码
            geocodeSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or non-numeric latitude or longitude lands here, and resolves with null
            // instead of rejecting.
            mPromise.resolve(null);
        }
    }

    /**
     * Left empty because only reverse queries are issued here, so forward-geocode results never
     * matter.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        Log.i("TAG", "onRegeocodeSearched: " + i);
        if (mPromise != null) {
            // A non-success code, a null result or a null address all reject with the numeric code
            // appended.
            if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                mPromise.reject("逆地理编码失败: " + i);
                return;
            }
            try {
                //通过regeocodeAddress获取地址
                JSONObject result = new JSONObject();
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                result.put("cityCode", regeocodeAddress.getCityCode());
                result.put("city", regeocodeAddress.getCity());
                result.put("adCode", regeocodeAddress.getAdCode());
                result.put("district", regeocodeAddress.getDistrict());
                result.put("formatAddress", regeocodeAddress.getFormatAddress());
                result.put("neighborhood", regeocodeAddress.getNeighborhood());
                result.put("province", regeocodeAddress.getProvince());
                result.put("townCode", regeocodeAddress.getTowncode());
                result.put("townShip", regeocodeAddress.getTownship());
                // Resolved as a serialized string rather than a map, so JavaScript must parse it.
                mPromise.resolve(result.toString());
            } catch (Exception e) {
                // A JSONObject.put failure rejects with the exception message.
                mPromise.reject(e.getMessage());
            }
        }
    }
}
