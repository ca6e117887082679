/*
 * Parses the fix, call and args system properties, reports the fix first if one is given, and
 * converts each JSON argument with fromJson. It then makes the call through AppTest.call and
 * prints, in that order, every log line, every activity started and the promise's outcome.
 */
package com.miretra.kl;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The start example, not a test: starts the app under Robolectric and calls one module method as
 * the JavaScript side would, then prints what the promise got, the app's log lines and the
 * intents it started. Run it with
 * mvn -q test -Dtest=Start -Dcall=Module.method [-Dargs='[json, ...]'] [-Dfix=latitude,longitude]
 */
public class Start extends AppTest {
    @Test
    public void run() throws Exception {
        String fix = System.getProperty("fix");
        if (fix != null) {
            // The value is "latitude,longitude", so -Dfix=30.26,120.13 reports a GPS fix at 30.26,
            // 120.13 before the call.
            String[] point = fix.split(",");
            fix(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
        }
        // Splits at the dots into module and method and uses only the first two parts; without the
        // property, the call is DeviceUtil.getAppVersion.
        String[] call = System.getProperty("call", "DeviceUtil.getAppVersion").split("\\.");
        JSONArray json = new JSONArray(System.getProperty("args", "[]"));
        Object[] args = new Object[json.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = fromJson(json.get(i));
        }
        Promise promise = call(call[0], call[1], args);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        // Each nextStarted call takes one intent off the queue, so the loop drains them in the
        // order they were started.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            System.out.println("started " + intent + " " + intent.getExtras());
        }
        if (promise == null) {
            System.out.println("(no promise)");
        } else if (!promise.isSettled()) {
            System.out.println("promise still pending");
        } else {
            System.out.println(promise.getError() == null ? "resolved " + promise.getValue() : "rejected " + promise.getError());
        }
    }

    /** JSON objects become ReadableMaps, arrays ReadableArrays. */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<Object> keysAndValues = new ArrayList<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                keysAndValues.add(key);
                keysAndValues.add(fromJson(object.get(key)));
            }
            return JavaOnlyMap.of(keysAndValues.toArray());
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Object[] items = new Object[array.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = fromJson(array.get(i));
            }
            return JavaOnlyArray.of(items);
        }
        // JSON null becomes Java null. Strings, numbers and booleans pass through as org.json
        // parsed them, so 1 arrives as an Integer and 1.5 as a Double.
        return value == JSONObject.NULL ? null : value;
    }
}
