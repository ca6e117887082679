// Stand-in for TalkingData's SDK (an analytics service, not served): logs each event.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("TCAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TCAgent", "event " + eventId + " label " + label);
    }
}
