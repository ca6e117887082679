/*
 * Checks that checkUpdate hands its two flags to Bugly's Beta, and that getUpdateInfo resolves
 * false while Beta holds no upgrade. Once Beta holds one, getUpdateInfo resolves a map of its
 * version name and code.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.miretra.kl.AppTest;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.Test;

public class UpdateTest extends AppTest {
    @Test
    public void checkUpdateAsksBuglyAndGetUpdateInfoGivesWhatItFound() throws Exception {
        call("AndroidUpdate", "checkUpdate", true, false);
        // The logged line shows the flags arrived as manual=true and silence=false, in the order
        // passed.
        assertTrue(logged("Beta", "checkUpgrade manual=true silence=false: no upgrade server"));
        assertEquals(false, call("AndroidUpdate", "getUpdateInfo").getValue());

        // Assigning Beta.upgradeInfo is all it takes for getUpdateInfo to report an upgrade.
        Beta.upgradeInfo = new UpgradeInfo();
        Beta.upgradeInfo.versionName = "2.0.0";
        Beta.upgradeInfo.versionCode = 20;
        ReadableMap info = (ReadableMap) call("AndroidUpdate", "getUpdateInfo").getValue();
        assertEquals("2.0.0", info.getString("versionName"));
        assertEquals(20, info.getInt("versionCode"));
    }
}
