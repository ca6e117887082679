package com.miretra.kl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.facebook.react.bridge.Promise;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as the device does (MainApplication from the manifest, location granted,
 * MainActivity created and resumed) and calls its modules as the JavaScript side does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device's media player knows each clip as a short one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void resetServices() {
        PayTask.resultStatus = "6001";
        WeChatStandIn.payAnswer = -2;
        WeChatStandIn.supportApi = 0x27000000;
        Beta.upgradeInfo = null;
        Glide.tearDown();
    }

    /** The device's GPS reports a fix. */
    protected void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    /** Calls module.method as JavaScript does; waits up to a few seconds for its promise. */
    protected Promise call(String module, String method, Object... args) throws Exception {
        Promise promise = send(module, method, args);
        waitUntil(() -> promise == null || promise.isSettled());
        return promise;
    }

    /** Calls module.method as JavaScript does, for a promise that the user's answer settles. */
    protected Promise send(String module, String method, Object... args) throws Exception {
        Promise promise = activity.getReactContext().callModule(module, method, args);
        idle();
        return promise;
    }

    /** Runs the main looper until done, or a few seconds have passed. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
