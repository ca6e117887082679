/*
 * Exposes Bugly upgrade checks to React Native as the AndroidUpdate module. checkUpdate passes
 * both flags unchanged to BuglyUtil.checkUpdate. getUpdateInfo reads the upgrade info Bugly
 * currently holds.
 */
package com.miretra.kl.modules.update;

import com.miretra.kl.util.BuglyUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.tencent.bugly.beta.UpgradeInfo;

public class Update extends ReactContextBaseJavaModule {
    public Update(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void checkUpdate(boolean needManualCheck, boolean isSilence) {
        BuglyUtil.checkUpdate(needManualCheck, isSilence);
    }

    @ReactMethod
    public void getUpdateInfo(Promise promise) {
        UpgradeInfo upgradeInfo = BuglyUtil.getUpgradeInfo();
        // With no upgrade info the promise resolves to false rather than null. JavaScript
        // therefore receives either false or a map holding versionName and versionCode.
        if (upgradeInfo == null) {
            promise.resolve(false);
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("versionName", upgradeInfo.versionName);
            map.putInt("versionCode", upgradeInfo.versionCode);
            promise.resolve(map);
        }
    }

    @Override
    public String getName() {
        return "AndroidUpdate";
    }
}
