/*
 * Answers small device and app queries for React Native. The identifier is a fresh random value,
 * and the app version is read from the package manager through the current Activity. Both results
 * come back through the promise and resolve with null rather than reject.
 */
package com.miretra.kl.modules.device;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.UUID;

import javax.annotation.Nonnull;

public class DeviceUtil extends ReactContextBaseJavaModule {

    public DeviceUtil(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "DeviceUtil";
    }


    /**
     * 获取设备id
     * 存在问题，目前仅以uuid，id没意义
     */
    @ReactMethod
    public void getDeviceId(Promise promise) {
        // A new random UUID is generated on every call, so two calls never return the same id.
        promise.resolve(UUID.randomUUID().toString());
    }

    /**
     * 获取APP版本号
     *
     * @param promise 原生适配器事件结果
     */
    @ReactMethod
    public void getAppVersion(Promise promise) {
        try {
            // Asks the package manager for this app's own package info, with no flags, and reads
            // its versionName.
            String versionName = getCurrentActivity().getPackageManager().getPackageInfo(getCurrentActivity().getPackageName(), 0).versionName;
            promise.resolve(versionName);
        } catch (Exception e) {
            e.printStackTrace();
            // If there is no current Activity, the null access lands here and resolves with null.
            promise.resolve(null);
        }
    }

    /**
     * 是否开启error报告
     *
     * @param b 开关状态
     */
    @ReactMethod
    public void setExceptionReportEnabled(boolean b) {
    }

    /**
     * 设置信号报告是否启用
     *
     * @param b 开关状态
     */
    @ReactMethod
    public void setSignalReportEnabled(boolean b) {
    }


}
