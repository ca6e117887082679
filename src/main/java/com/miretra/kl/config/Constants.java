package com.miretra.kl.config;

/**
 * Shared WX_APP_ID and BUGLY_APP_ID values; public static final so any class can read them.
 */
public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
