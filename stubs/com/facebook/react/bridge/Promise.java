// Stand-in for React Native's bridge (native code that can't run on a JVM): the promise a call
// from JavaScript waits on; it keeps what it was settled with.
package com.facebook.react.bridge;

public class Promise {
    private volatile boolean settled;
    private volatile Object value;
    private volatile String error;

    public void resolve(Object value) {
        this.value = value;
        settled = true;
    }

    public void reject(String message) {
        error = message;
        settled = true;
    }

    public boolean isSettled() {
        return settled;
    }

    public Object getValue() {
        return value;
    }

    public String getError() {
        return error;
    }
}
