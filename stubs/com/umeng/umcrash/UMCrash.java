package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for Umeng's crash-report SDK (an analytics service, not rebuilt): the custom log is
 * written to the device log instead of being sent.
 */
public class UMCrash {
    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
