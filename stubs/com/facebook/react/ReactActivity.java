// Stand-in for React Native's bridge (native code that can't run on a JVM): the host activity.
// On create it builds the context and the packages' modules, is the context's current activity
// while resumed, and hands activity results to the context's listeners.
package com.facebook.react;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends AppCompatActivity {
    private ReactApplicationContext reactContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactContext = new ReactApplicationContext(getApplicationContext());
        for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
            reactContext.addModules(reactPackage.createNativeModules(reactContext));
        }
    }

    /** The context through which the JavaScript side reaches the modules. */
    public ReactApplicationContext getReactContext() {
        return reactContext;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactContext.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        reactContext.setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactContext.onActivityResult(this, requestCode, resultCode, data);
    }
}
