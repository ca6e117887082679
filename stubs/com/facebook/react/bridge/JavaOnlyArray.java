// Stand-in for React Native's bridge (native code that can't run on a JVM): a list-backed
// ReadableArray.
package com.facebook.react.bridge;

import java.util.Arrays;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {
    private final List<Object> values;

    private JavaOnlyArray(List<Object> values) {
        this.values = values;
    }

    public static JavaOnlyArray of(Object... values) {
        return new JavaOnlyArray(Arrays.asList(values));
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
