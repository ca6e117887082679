// Stand-in for AMap's navigation SDK (a native renderer): logs the route page it was asked to
// show and shows nothing.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "route " + params);
    }
}
