package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for Umeng's crash-report SDK (an analytics service, not rebuilt): the custom log, with
 * the registered callback's text, is written to the device log instead of being sent.
 */
public class UMCrash {
    private static UMCrashCallback callback;

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type + (callback == null ? "" : " " + callback.onCallback()), e);
    }
}
