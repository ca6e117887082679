/*
 * Checks the Geocode and Location modules. Geocode turns a point into a JSON address string,
 * resolves null when the latitude is missing and rejects when there is no network. getLocationInfo
 * gives the latest fix that MainActivity.locationManager holds, with its city. Fixes are reported
 * through the GPS provider with AppTest.fix before they are read back.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.miretra.kl.AppTest;
import com.miretra.kl.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

public class AmapTest extends AppTest {
    @Test
    public void searchGeocodeResolvesTheAddressOfThePoint() throws Exception {
        Promise promise = call("Geocode", "searchGeocode", JavaOnlyMap.of("latitude", 22.54, "longitude", 113.93));
        JSONObject address = new JSONObject((String) promise.getValue());
        assertEquals("0755", address.getString("cityCode"));
        assertEquals("深圳市", address.getString("city"));
        assertEquals("440305", address.getString("adCode"));
        assertEquals("南山区", address.getString("district"));
        assertEquals("广东省深圳市南山区", address.getString("formatAddress"));
        assertEquals("广东省", address.getString("province"));
        // Six fields are checked above; the count of 9 pins the full key set, so adding or
        // dropping a field fails the test.
        assertEquals(9, address.length());
    }

    @Test
    public void searchGeocodeWithoutLatitudeResolvesNull() throws Exception {
        Promise promise = call("Geocode", "searchGeocode", JavaOnlyMap.of("longitude", 113.93));
        assertTrue(promise.isSettled());
        assertNull(promise.getValue());
    }

    @Test
    public void withoutNetworkSearchGeocodeRejectsAndAFixKeepsItsCoordinates() throws Exception {
        // With no active network for the rest of the test, the lookup rejects with its error code,
        // and the later fix is kept without a city name.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Promise promise = call("Geocode", "searchGeocode", JavaOnlyMap.of("latitude", 22.54, "longitude", 113.93));
        assertEquals("逆地理编码失败: 1806", promise.getError());

        fix(30.26, 120.13);
        ReadableMap info = (ReadableMap) call("Location", "getLocationInfo").getValue();
        assertNull(info.getString("cityName"));
        assertEquals(30.26, info.getDouble("latitude"), 0);
    }

    @Test
    public void getLocationInfoGivesTheLatestFixWithItsCity() throws Exception {
        // Before any fix the manager has nothing stored, so the promise resolves null.
        assertNull(call("Location", "getLocationInfo").getValue());

        fix(30.26, 120.13);
        ReadableMap info = (ReadableMap) call("Location", "getLocationInfo").getValue();
        assertEquals("330106", info.getString("cityCode"));
        assertEquals("杭州市", info.getString("cityName"));
        assertEquals(30.26, info.getDouble("latitude"), 0);
        assertEquals(120.13, info.getDouble("longitude"), 0);
    }

    @Test
    public void aFailedFixKeepsTheLastGoodOne() throws Exception {
        fix(31.23, 121.48);
        // Turning GPS off and calling init again forces a failed fix. The failure is logged, and
        // the stored info stays at the earlier 31.23, 121.48 fix with its city.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity.locationManager.init(activity);

        assertTrue(logged("LOCATION", "定位失败: GPS is off"));
        ReadableMap info = (ReadableMap) call("Location", "getLocationInfo").getValue();
        assertEquals("上海市", info.getString("cityName"));
        assertEquals(31.23, info.getDouble("latitude"), 0);
    }
}
