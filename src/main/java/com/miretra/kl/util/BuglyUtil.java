/*
 * Wraps Tencent Bugly crash reporting and app upgrades. init must run first. It sets the static
 * Beta upgrade options and attaches a crash callback that logs each crash's message and stack
 * before falling back to default handling. It then calls Bugly.init with that strategy.
 * checkUpdate and getUpgradeInfo delegate directly to Beta.
 */
package com.miretra.kl.util;

import android.content.Context;
import android.util.Log;

import com.miretra.kl.MainActivity;
import com.miretra.kl.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyUtil {

    private static final String TAG = "库仑充电";

    public static void init(Context context, String appId, boolean isDebug) {

        // Beta initialises automatically but does not check for upgrades on its own, so checks
        // happen only through checkUpdate.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = false;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.canShowUpgradeActs.add(MainActivity.class); // 设置可显示弹窗的界面
        Beta.autoDownloadOnWifi = false;// 不在wifi下自动下载
        // 自定义升级弹窗布局
        Beta.upgradeDialogLayoutId = R.layout.dialog_update;

        BuglyStrategy strategy = new BuglyStrategy();
        // Both callback methods are synchronized on the anonymous callback object, so crashes
        // reported at the same time are logged one after another.
        strategy.setCrashHandleCallback(
                new CrashReport.CrashHandleCallback() {
                    @Override
                    public synchronized Map<String, String> onCrashHandleStart(
                            int crashType, String errorType, String errorMessage, String errorStack) {
                        Log.i("TAG", "onCrashHandleStart: ");
                        Log.i(TAG, "-----------------------crash start-----------------");
                        Log.i(TAG, errorMessage);
                        Log.i(TAG, errorStack);
                        Log.i(TAG, "----------------------crash end--------------------------");
                        // Returning the superclass result keeps Bugly's default extra data in the
                        // crash report.
                        return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                    }

                    @Override
                    public synchronized byte[] onCrashHandleStart2GetExtraDatas(
                            int crashType, String errorType, String errorMessage, String errorStack) {
                        Log.i("TAG", "onCrashHandleStart2GetExtraDatas: ");
                        return super.onCrashHandleStart2GetExtraDatas(
                                crashType, errorType, errorMessage, errorStack);
                    }
                });
        // The Beta fields and the strategy are set before this call so they are in place when
        // Bugly initialises.
        Bugly.init(context, appId, isDebug, strategy);
    }

    /**
     * 更新检查
     * ps:isManual=false 表示非手动检查
     */
    public static void checkUpdate(boolean isManual, boolean isSilence) {
        Beta.checkUpgrade(isManual, isSilence);
    }

    /**
     * 获取更新信息
     */
    public static UpgradeInfo getUpgradeInfo() {
        return Beta.getUpgradeInfo();
    }
}
