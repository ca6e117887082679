// Stand-in for AMap's location SDK (the phone's positioning, a device).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
