/*
 * Serves location to React Native. getLocationInfo answers directly from
 * MainActivity.locationManager. The AMap location client, its listener and the list of waiting
 * promises are held separately: the listener records a successful fix and then resolves every
 * queued promise with the same map, or with null on failure, before emptying the queue.
 */
package com.miretra.kl.modules.amap;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.miretra.kl.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

/**
 * 高德地图定位
 * 可通过适配器调用
 */
public class Location extends ReactContextBaseJavaModule {

    private final static String TAG = "LOCATION";
    /**
     * 1000 × 60 × 5 = 300000 ms, which is five minutes.
     */
    private final static long TIME_INTERVALS = 1000 * 60 * 5;

    /**
     * The value -1 means no successful fix has been timestamped yet; it is set only when the
     * listener sees success.
     */
    private long curTime = -1;
    private long startLocationTime = 0;

    //高德地图api
    private AMapLocationClient mapLocationClient;
    /**
     * The last successful fix, replaced on each success and kept unchanged on failure.
     */
    private AMapLocation curLocation;
    private List<Promise> promises;

    public Location(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Location";
    }

    /**
     * 获取当前地理信息
     */
    @ReactMethod
    public void getLocationInfo(Promise promise) {
        // Resolves with whatever MainActivity.locationManager returns, without touching the AMap
        // client in this class.
        promise.resolve(MainActivity.locationManager.getLocationInfo());
    }

    /**
     * 初始化定位客户端
     */
    private void initMap() {
        Log.i("TAG", "initMap");
        try {
            //--------配置客户端-------
            mapLocationClient = new AMapLocationClient(getReactApplicationContext());
            //设置回调
            mapLocationClient.setLocationListener(mapLocationListener);
            //设置参数
            AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
            // The client uses the sign-in location purpose, and network requests time out after
            // 8000 ms (eight seconds).
            mapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mapLocationClientOption.setHttpTimeOut(8000);
            mapLocationClient.setLocationOption(mapLocationClientOption);
        } catch (Exception e) {
            // Setup failures are only logged, which leaves mapLocationClient null or without
            // options.
            e.printStackTrace();
        }
    }

    /**
     * 处理位置结果
     */
    private void handleResult(WritableMap data) {
        // 将结果返回给所有等待中的调用方
        for (Promise promise : promises) {
            promise.resolve(data);
        }
        // Cleared so that the next fix does not resolve the same promises again.
        promises.clear();
    }

    //创建监听对象
    private AMapLocationListener mapLocationListener = location -> {
        // Logs the elapsed milliseconds since startLocationTime.
        Log.i(TAG, String.format("定位结束，耗时：%s 毫秒", Float.valueOf(System.currentTimeMillis() - startLocationTime)));
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //记录定位时间
            curTime = System.currentTimeMillis();
            curLocation = location;
            WritableMap data = Arguments.createMap();
            // The AMap ad code is sent under the key "cityCode".
            data.putString("cityCode", location.getAdCode());
            data.putString("cityName", location.getCity());
            data.putDouble("longitude", location.getLongitude());
            data.putDouble("latitude", location.getLatitude());
            handleResult(data);
        } else {
            // Failure still drains the queue, so each waiter resolves with null instead of
            // hanging.
            handleResult(null);
        }
    };
}
