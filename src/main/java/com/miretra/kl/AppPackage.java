/*
 * Registers the app's native modules with React Native. createNativeModules builds a new instance
 * of each module around the given React context. MainApplication hands this package to its
 * ReactNativeHost, and JavaScript calls reach each module through that registration.
 */
package com.miretra.kl;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.miretra.kl.modules.amap.Geocode;
import com.miretra.kl.modules.amap.Location;
import com.miretra.kl.modules.analyze.TalkingData;
import com.miretra.kl.modules.device.DeviceUtil;
import com.miretra.kl.modules.intent.ActivityUtil;
import com.miretra.kl.modules.payment.AliPay;
import com.miretra.kl.modules.payment.WXPay;
import com.miretra.kl.modules.push.Push;
import com.miretra.kl.modules.share.WXShare;
import com.miretra.kl.modules.sound.StationSound;
import com.miretra.kl.modules.update.Update;

import java.util.Arrays;
import java.util.List;

/**
 * The app's native modules, as the JS side reaches them.
 */
public class AppPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so a new module is added by adding it to this
        // argument list. Every module gets the same reactContext.
        return Arrays.asList(
                new Geocode(reactContext),
                new Location(reactContext),
                new TalkingData(reactContext),
                new DeviceUtil(reactContext),
                new ActivityUtil(reactContext),
                new AliPay(reactContext),
                new WXPay(reactContext),
                new Push(reactContext),
                new WXShare(reactContext),
                new StationSound(reactContext),
                new Update(reactContext));
    }
}
