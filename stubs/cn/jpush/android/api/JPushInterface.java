// Stand-in for JPush's client (a push service whose Android client is not served): keeps and logs
// the alias and tags; the registration id is made on the first ask and kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPush";
    public static String alias;
    public static Set<String> tags;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias " + sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = tags;
        Log.i(TAG, "setTags " + sequence + " " + tags);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
