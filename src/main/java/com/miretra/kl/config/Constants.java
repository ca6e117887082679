package com.miretra.kl.config;

/**
 * Shared WX_APP_ID value; public static final so any class can read it.
 */
public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
