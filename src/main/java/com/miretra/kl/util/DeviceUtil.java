/*
 * Returns the device model with all whitespace removed, so "Pixel 7 Pro" becomes "Pixel7Pro". It
 * returns an empty string when Build.MODEL is null.
 */
package com.miretra.kl.util;

import android.os.Build;

public class DeviceUtil {

    /**
     * 获取手机设备型号（去除空白字符）
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }
}
