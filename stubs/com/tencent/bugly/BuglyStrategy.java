// Stand-in for Bugly (a crash and upgrade service whose servers can't be had).
package com.tencent.bugly;

import java.util.Map;

public class BuglyStrategy {
    /** The crash callback. */
    public static class a {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    private a crashHandleCallback;

    public BuglyStrategy setCrashHandleCallback(a callback) {
        crashHandleCallback = callback;
        return this;
    }

    public a getCrashHandleCallback() {
        return crashHandleCallback;
    }
}
