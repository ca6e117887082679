// Stand-in for React Native's bridge (native code that can't run on a JVM): holds the modules,
// the current activity and the activity event listeners, and carries JavaScript's calls to the
// modules by their getName() and @ReactMethod names.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactApplicationContext extends ContextWrapper {
    private final List<NativeModule> modules = new ArrayList<>();
    private final List<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        listeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void addModules(List<NativeModule> nativeModules) {
        modules.addAll(nativeModules);
    }

    /**
     * Calls module.method as JavaScript does, appending a new Promise where the method takes one
     * last; gives that promise, or null for a method without one.
     */
    public Promise callModule(String moduleName, String methodName, Object... args) throws Exception {
        for (NativeModule module : modules) {
            if (!module.getName().equals(moduleName)) {
                continue;
            }
            for (Method method : module.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                boolean takesPromise = types.length > 0 && types[types.length - 1] == Promise.class;
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                        && types.length == args.length + (takesPromise ? 1 : 0)) {
                    Promise promise = takesPromise ? new Promise() : null;
                    Object[] all = Arrays.copyOf(args, types.length);
                    if (takesPromise) {
                        all[args.length] = promise;
                    }
                    method.invoke(module, all);
                    return promise;
                }
            }
            throw new NoSuchMethodException(moduleName + "." + methodName + " with " + args.length + " arguments");
        }
        throw new IllegalArgumentException("no module " + moduleName);
    }
}
