/*
 * Wraps the JPush client behind one eagerly created shared instance that holds no state of its
 * own. The alias, tag and registration id calls pass the caller's context and arguments straight
 * to JPushInterface. The notification check and the settings screen go through the platform's
 * notification manager and settings intents instead.
 */
package com.ifuel.modules.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * The push client in use, JPush, behind one instance.
 */
public class PushManager {
    /**
     * PushManager's number for JPush.
     */
    public static final int PUSH_TYPE_JPUSH = 1;
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context, sequence, alias);
    }

    public void deleteAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }

    public void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    public String getRegId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * Always returns PUSH_TYPE_JPUSH, since JPush is the only client these methods call.
     */
    public int getPushClientType() {
        return PUSH_TYPE_JPUSH;
    }

    public boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings; a new task, as it is called with the application
     * context.
     */
    public void toNotificationSetting(Context context) {
        // EXTRA_APP_PACKAGE selects this package's own page on the notification settings screen.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
