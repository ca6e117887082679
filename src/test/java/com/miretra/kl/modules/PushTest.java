/*
 * Drives the Push module through the bridge and checks three things: the alias and tags it leaves
 * in JPushInterface's static fields, the map getPushInfo resolves with, and the notification state
 * and settings screen it reports.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableMap;
import com.ifuel.modules.push.PushManager;
import com.miretra.kl.AppTest;

import org.junit.Test;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {
    @Test
    public void aliasAndTagsGoToJPushAndEmptyTagsDoNot() throws Exception {
        call("Push", "setAlias", "user1");
        assertEquals("user1", JPushInterface.alias);
        call("Push", "removeAlias");
        assertNull(JPushInterface.alias);

        // The duplicate "vip" is dropped, so JPush receives a set of two tags.
        call("Push", "setTags", JavaOnlyArray.of("vip", "hz", "vip"));
        assertEquals(Set.of("vip", "hz"), JPushInterface.tags);
        // An empty array leaves the tags from the previous call in place, so the same two are
        // still expected.
        call("Push", "setTags", JavaOnlyArray.of());
        assertEquals(Set.of("vip", "hz"), JPushInterface.tags);
    }

    @Test
    public void pushInfoAndNotificationSettings() throws Exception {
        ReadableMap info = (ReadableMap) call("Push", "getPushInfo").getValue();
        // JPushInterface keeps its registration id in SharedPreferences once made, so asking it
        // again gives the id the module reported.
        assertEquals(JPushInterface.getRegistrationID(app), info.getString("regId"));
        assertEquals(PushManager.PUSH_TYPE_JPUSH, info.getInt("pushType"));

        assertEquals(true, call("Push", "isNotificationEnable").getValue());
        // Turning notifications off in Robolectric's shadow NotificationManager must flip the
        // module's answer to false.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(false, call("Push", "isNotificationEnable").getValue());

        call("Push", "toNotificationSetting");
        // The screen opened must be this app's own notification settings, named by its package.
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.miretra.kl", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
