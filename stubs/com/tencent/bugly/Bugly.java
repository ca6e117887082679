// Stand-in for Bugly (a crash and upgrade service whose servers can't be had): on an uncaught
// exception it calls the strategy's crash callback, then the handler that was there before.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    private static final int JAVA_CRASH = 0;

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Log.i("Bugly", "init " + appId + (isDebug ? " (debug)" : ""));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            CrashReport.CrashHandleCallback callback = strategy.getCrashHandleCallback();
            if (callback != null) {
                String stack = Log.getStackTraceString(error);
                callback.onCrashHandleStart(JAVA_CRASH, error.getClass().getName(), String.valueOf(error.getMessage()), stack);
                callback.onCrashHandleStart2GetExtraDatas(JAVA_CRASH, error.getClass().getName(), String.valueOf(error.getMessage()), stack);
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
