package io.agora.rtc2.internal;

import android.util.Log;

/** Part of the stand-in for Agora's SDKs (see io.agora.rtc.RtcEngine): the SDK's logger, onto the device log. */
public class Logging {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
