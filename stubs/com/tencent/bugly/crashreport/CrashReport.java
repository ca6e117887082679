// Stand-in for Bugly (a crash and upgrade service whose servers can't be had).
package com.tencent.bugly.crashreport;

import java.util.Map;

public class CrashReport {
    /** The crash callback. */
    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
