// Stand-in for Bugly's upgrade service (its servers can't be had): an upgrade found.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
    public int versionCode;
}
