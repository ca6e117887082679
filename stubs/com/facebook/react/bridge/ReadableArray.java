// Stand-in for React Native's bridge (native code that can't run on a JVM).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
