// Stand-in for React Native's bridge (native code that can't run on a JVM).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
