// Stand-in for React Native's bridge (native code that can't run on a JVM).
package com.facebook.react.bridge;

public interface NativeModule {
    /** The name JavaScript reaches the module by. */
    String getName();
}
