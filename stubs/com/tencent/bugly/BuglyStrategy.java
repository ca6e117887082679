// Stand-in for Bugly (a crash and upgrade service whose servers can't be had).
package com.tencent.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyStrategy {
    private CrashReport.CrashHandleCallback crashHandleCallback;

    public BuglyStrategy setCrashHandleCallback(CrashReport.CrashHandleCallback callback) {
        crashHandleCallback = callback;
        return this;
    }

    public CrashReport.CrashHandleCallback getCrashHandleCallback() {
        return crashHandleCallback;
    }
}
