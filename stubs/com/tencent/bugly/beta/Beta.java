// Stand-in for Bugly's upgrade service (its servers can't be had): a check logs and finds no
// upgrade, as no server answers.
package com.tencent.bugly.beta;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static int largeIconId;
    public static int smallIconId;
    public static List<Class<?>> canShowUpgradeActs = new ArrayList<>();
    public static boolean autoDownloadOnWifi;
    public static int upgradeDialogLayoutId;
    /** The last check's upgrade: none, as no server answers; a test may set one. */
    public static UpgradeInfo upgradeInfo;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Beta", "checkUpgrade manual=" + isManual + " silence=" + isSilence + ": no upgrade server");
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
