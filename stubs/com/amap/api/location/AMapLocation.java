// Stand-in for AMap's location SDK (the phone's positioning, a device): a fix, or a failure with
// a non-zero error code. A GPS fix carries no address, so its city and area code stay null.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;

    private final int errorCode;
    private final String errorInfo;

    /** A GPS fix. */
    public AMapLocation(Location fix) {
        super(fix);
        errorCode = LOCATION_SUCCESS;
        errorInfo = "success";
    }

    /** A failure. */
    public AMapLocation(int errorCode, String errorInfo) {
        super("gps");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == LOCATION_SUCCESS ? LOCATION_TYPE_GPS : 0;
    }

    public String getCity() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
