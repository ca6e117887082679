/*
 * Checks ActivityUtil's screens end to end. Each test calls the module as JavaScript would, then
 * plays the other side's part: it builds the started activity from the recorded intent or feeds a
 * result back to the main activity. It then asserts what the promise resolved, or what was started
 * or logged. The scan tests cover a camera-read code, typed input and the cases that resolve null.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ifuel.scan.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.miretra.kl.AppTest;
import com.miretra.kl.R;
import com.miretra.kl.WeStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ActivityUtilTest extends AppTest {
    @Test
    public void wdOpensTheShopPageForTheUser() throws Exception {
        // The space and the ampersand check that both values are percent-encoded in the query
        // rather than splitting it.
        call("ActivityUtil", "wd", "u 1", "138&0");
        WeStoreActivity store = Robolectric.buildActivity(WeStoreActivity.class, nextStarted()).setup().get();
        // WeStoreActivity sets the WebView itself as its content view, so the WebView is the
        // content frame's first child.
        WebView page = (WebView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://shop.charging-app.example/?userId=u%201&phone=138%260", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void scanResolvesTheQrCodeTheCameraReads() throws Exception {
        // send rather than call: the promise stays pending until the scanner's result is fed back
        // below. The argument "1" yields a scan-only screen, while "0" in the next test does not.
        Promise promise = send("ActivityUtil", "scan", "1");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("disableInput", false));
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        assertFalse(scanner.findViewById(R.id.input).isEnabled());

        // The field is private, so it is read by reflection; it holds a camera only because
        // onResume opened one during setup.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width×height luma bytes followed by half as many chroma bytes.
        // Filling it with 255 makes the whole picture white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The code is drawn square at the preview height into the top-left of the luma plane, one
        // byte per matrix cell: 0 where the bit is set and 255 elsewhere.
        BitMatrix code = new QRCodeWriter().encode("PILE-0001", BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());

        // Hands the scanner's result to the main activity as a launching activity would receive
        // it, which settles the pending promise.
        shadowOf(activity).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ReadableMap info = (ReadableMap) promise.getValue();
        assertEquals(0, info.getInt("type"));
        assertEquals("PILE-0001", info.getString("value"));
    }

    @Test
    public void scanResolvesNullWithoutAnActivityOrAResult() throws Exception {
        Promise promise = send("ActivityUtil", "scan", "0");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(request.getBooleanExtra("disableInput", true));
        // A cancelled result with no data intent must resolve null rather than reject.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(promise.isSettled());
        assertNull(promise.getValue());

        // Pausing the main activity leaves scan with no activity to launch from; it then settles
        // at once and starts no scanner.
        controller.pause();
        promise = call("ActivityUtil", "scan", "1");
        assertTrue(promise.isSettled());
        assertNull(promise.getValue());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cameraActivityTakesTypedTextButNotAnEmptyField() {
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
        scanner.findViewById(R.id.confirm).performClick();
        assertFalse(scanner.isFinishing());

        ((EditText) scanner.findViewById(R.id.input)).setText(" A-17 ");
        scanner.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("A-17", shadowOf(scanner).getResultIntent().getStringExtra("value"));
        assertEquals(1, shadowOf(scanner).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void startRouteActivityAsksForADrivingRouteToThePlace() throws Exception {
        call("ActivityUtil", "startRouteActivity", JavaOnlyMap.of("name", "星辰充电站", "latitude", 30.25, "longitude", 120.16));
        // The navigation request is checked through the line it logs under the AmapNaviPage tag.
        assertTrue(logged("AmapNaviPage", "route from here via null to 星辰充电站 (30.25,120.16) by DRIVER"));
    }

    @Test
    public void settingsOpenWifiAndThisAppsDetails() throws Exception {
        call("ActivityUtil", "openWifiSetting");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        call("ActivityUtil", "openPermissionScreen");
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.miretra.kl", details.getDataString());
    }

    @Test
    public void choosePictureResolvesTheCompressedCopyOrElseThePath() throws Exception {
        LocalMedia image = new LocalMedia();
        image.setPath("/sdcard/DCIM/a.jpg");
        image.setCompressPath("/cache/a.jpg");
        // The same picture comes back twice, first compressed and then not, so both sides of the
        // path choice are covered.
        for (boolean compressed : new boolean[]{true, false}) {
            Promise promise = send("ActivityUtil", "choosePicture");
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
            image.setCompressed(compressed);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(image))));
            assertEquals(compressed ? "/cache/a.jpg" : "/sdcard/DCIM/a.jpg", promise.getValue());
            // PictureSelector ignores a second open within a moment of the first.
            Thread.sleep(900);
        }
    }
}
