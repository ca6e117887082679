/*
 * Hosts the React Native screen. onCreate also sets two app-wide statics: the WeChat API handle,
 * registered under Constants.WX_APP_ID, and the location manager. The manager follows the
 * activity's visibility: init on create and on restart, stopLocation on stop and destroy on
 * destroy.
 */
package com.miretra.kl;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.miretra.kl.config.Constants;
import com.miretra.kl.util.LocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MainActivity extends ReactActivity {
    /**
     * Shared with the WeChat modules and entry activities.
     */
    public static IWXAPI wxapi;
    /**
     * Keeps the latest fix for Location.getLocationInfo while the app runs.
     */
    public static LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        wxapi.registerApp(Constants.WX_APP_ID);
        locationManager = new LocationManager();
        locationManager.init(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, so calling init here resumes the updates that stopLocation
        // halted.
        locationManager.init(this);
    }

    @Override
    protected void onStop() {
        locationManager.stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        locationManager.destroy();
        super.onDestroy();
    }
}
