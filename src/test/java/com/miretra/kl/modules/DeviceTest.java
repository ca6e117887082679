/*
 * Checks device details and analytics. getDeviceId gives a fresh UUID string on each call,
 * getAppVersion gives the manifest's version name, and util DeviceUtil.getModel strips every
 * whitespace character. The TalkingDataManager module's onEvent passes the event and its label to
 * TCAgent, as its log shows.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.miretra.kl.AppTest;
import com.miretra.kl.util.DeviceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.UUID;

public class DeviceTest extends AppTest {
    @Test
    public void deviceIdIsANewUuidAndAppVersionTheManifestsVersionName() throws Exception {
        String id = (String) call("DeviceUtil", "getDeviceId").getValue();
        // The round trip through UUID.fromString proves that the id is in canonical UUID form.
        assertEquals(id, UUID.fromString(id).toString());
        assertNotEquals(id, call("DeviceUtil", "getDeviceId").getValue());
        assertEquals("1.0.0", call("DeviceUtil", "getAppVersion").getValue());
    }

    @Test
    public void getModelRemovesAllWhitespace() {
        ShadowBuild.setModel(" Pixel 7\tPro ");
        assertEquals("Pixel7Pro", DeviceUtil.getModel());
    }

    @Test
    public void talkingDataHandsTheEventWithItsLabel() throws Exception {
        call("TalkingDataManager", "onEvent", "scan", "station_1");
        assertTrue(logged("TCAgent", "event scan label station_1"));
    }
}
