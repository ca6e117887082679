// Stand-in for AMap's search SDK (a server): reverse geocoding from a small table of real
// district records, the nearest district centre within about 50 km giving the address. Without a
// network connection the search fails, as the server can't be reached.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    /** The code a search that can't reach the server ends with. */
    private static final int NO_CONNECTION = 1806;
    private static final double MAX_KM = 50;
    /** province, city, city code, district, area code, centre latitude, centre longitude */
    private static final String[][] DISTRICTS = {
            {"北京市", "北京市", "010", "东城区", "110101", "39.928353", "116.416357"},
            {"上海市", "上海市", "021", "黄浦区", "310101", "31.231706", "121.484443"},
            {"广东省", "广州市", "020", "天河区", "440106", "23.124680", "113.361200"},
            {"广东省", "深圳市", "0755", "南山区", "440305", "22.533013", "113.930476"},
            {"浙江省", "杭州市", "0571", "西湖区", "330106", "30.259244", "120.130203"},
            {"四川省", "成都市", "028", "武侯区", "510107", "30.641982", "104.043390"},
    };

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new AMapException("no network connection");
        }
        LatLonPoint point = query.getPoint();
        String[] nearest = null;
        double nearestKm = MAX_KM;
        for (String[] district : DISTRICTS) {
            double km = distanceKm(point, Double.parseDouble(district[5]), Double.parseDouble(district[6]));
            if (km <= nearestKm) {
                nearest = district;
                nearestKm = km;
            }
        }
        Log.i("GeocodeSearch", point.getLatitude() + "," + point.getLongitude() + " -> " + (nearest == null ? "none" : nearest[3]));
        // A point more than 50 km from every centre gets an address of empty strings, where AMap's
        // server would still name the place.
        return nearest == null ? new RegeocodeAddress("", "", "", "", "")
                : new RegeocodeAddress(nearest[0], nearest[1], nearest[2], nearest[3], nearest[4]);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The lookup runs on the main thread inside the posted task, where AMap's SDK searches off
        // it; the listener still hears only after getFromLocationAsyn returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, NO_CONNECTION);
            }
        });
    }

    private static double distanceKm(LatLonPoint point, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - point.getLatitude());
        double dLon = Math.toRadians(longitude - point.getLongitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(point.getLatitude()))
                * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
