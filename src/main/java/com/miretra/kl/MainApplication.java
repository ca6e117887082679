/*
 * Sets up the app process. Its ReactNativeHost supplies AppPackage as the only package, and
 * onCreate initialises Bugly through BuglyUtil.
 */
package com.miretra.kl;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.miretra.kl.config.Constants;
import com.miretra.kl.util.BuglyUtil;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the FLAG_DEBUGGABLE bit from the installed app's flags, so the value follows the
        // build type rather than a constant.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        BuglyUtil.init(this, Constants.BUGLY_APP_ID, debug);
    }
}
