// Stand-in for AMap's location SDK (the phone's positioning, a device): fixes come from Android's
// LocationManager, GPS updates at the option's interval, each handed on as a GPS-type AMapLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener fixListener = fix -> {
        Log.i(TAG, "fix " + fix.getLatitude() + "," + fix.getLongitude());
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(fix));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        AMapLocation failure = null;
        // Only the fine-location permission and the GPS provider are checked, so GPS being off
        // fails here, where AMap's client in high-accuracy mode can still locate by network.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            failure = new AMapLocation(12, "no location permission");
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            failure = new AMapLocation(13, "GPS is off");
        }
        if (failure != null) {
            Log.i(TAG, "startLocation failed: " + failure.getErrorInfo());
            if (listener != null) {
                listener.onLocationChanged(failure);
            }
            return;
        }
        Log.i(TAG, "startLocation every " + option.getInterval() + " ms");
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0, fixListener, Looper.getMainLooper());
    }

    public void stopLocation() {
        locationManager.removeUpdates(fixListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
