// Stand-in for React Native's bridge (native code that can't run on a JVM). A getter throws for a
// key the map doesn't hold; getDouble throws for a value that isn't a number.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);

    double getDouble(String name);

    int getInt(String name);
}
