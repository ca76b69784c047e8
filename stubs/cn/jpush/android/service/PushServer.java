package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.CustomMessage;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the JPush push service (not served): a device registers once and keeps its
 * registration id; a message pushed to that id is handed, as JPush does, to the receiver the app
 * declares in its manifest (action {@link #ACTION_RECEIVER_MESSAGE}, category the app's package).
 * A backend pushes with {@link #push}.
 */
public class PushServer {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    static final String EXTRA_KIND = "cn.jpush.android.stand_in.KIND";
    static final String EXTRA_PAYLOAD = "cn.jpush.android.stand_in.PAYLOAD";
    static final String KIND_CONNECTED = "connected";
    static final String KIND_REGISTER = "register";
    static final String KIND_MESSAGE = "message";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static final Map<String, Context> devices = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** Registers the device (once; the id is kept) and tells its receiver it is connected. */
    public static synchronized String register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                hex.append(Integer.toHexString(random.nextInt(16)));
            }
            id = hex.toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        devices.put(id, context);
        deliver(context, KIND_CONNECTED, true);
        deliver(context, KIND_REGISTER, id);
        return id;
    }

    public static String registrationIdOf(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    /** Pushes a custom message to a registered device; false when no device has that id. */
    public static boolean push(String registrationId, CustomMessage message) {
        Context device = registrationId == null ? null : devices.get(registrationId);
        if (device == null) {
            return false;
        }
        deliver(device, KIND_MESSAGE, message);
        return true;
    }


    /** Hands the intent to each receiver the manifest declares for it, on the main thread. */
    private static void deliver(final Context context, String kind, Serializable payload) {
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            final Intent explicit = new Intent(intent).setComponent(new ComponentName(context, info.activityInfo.name));
            final BroadcastReceiver receiver;
            try {
                receiver = (BroadcastReceiver) context.getClassLoader().loadClass(info.activityInfo.name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + info.activityInfo.name, e);
            }
            new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, explicit));
        }
    }
}
