// Stand-in for React Native's bridge (native code that can't run on a JVM): the Application's
// side of the host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
