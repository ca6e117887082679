/*
 * Forwards React Native event calls to the TalkingData TCAgent. onEvent picks the overload by
 * whether eventId is empty: with no id only the event name is sent.
 */
package com.miretra.kl.modules.analyze;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tendcloud.tenddata.TCAgent;

import javax.annotation.Nonnull;

/**
 * 用户行为统计
 * 可通过适配器调用
 */
public class TalkingData extends ReactContextBaseJavaModule {
    public TalkingData(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void onEvent(String event, String eventId) {
        try {
            ReactApplicationContext context = getReactApplicationContext();
            // No event is recorded when there is no context.
            if (context != null) {
                // Both null and "" count as empty here.
                if (TextUtils.isEmpty(eventId)) {
                    TCAgent.onEvent(context, event);
                } else {
                    TCAgent.onEvent(context, event, eventId);
                }
            }
        } catch (Exception e) {
            // Agent errors are only logged, so a failed event never reaches the JavaScript caller.
            e.printStackTrace();
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return "TalkingDataManager";
    }
}
