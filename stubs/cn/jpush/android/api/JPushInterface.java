package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.service.PushServer;

/**
 * Stand-in for JPush's client API (JPush is a push service and is not served): init registers the
 * device with the stand-in push service ({@link PushServer}), which then hands the registration id
 * and the pushed messages to the receiver the app declares in its manifest.
 */
public class JPushInterface {

    public static void init(Context context) {
        PushServer.register(context.getApplicationContext());
    }

    /** The id the push service gave this device; empty until it has registered. */
    public static String getRegistrationID(Context context) {
        return PushServer.registrationIdOf(context.getApplicationContext());
    }
}
