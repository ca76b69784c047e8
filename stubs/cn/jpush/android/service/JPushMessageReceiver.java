package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's receiver base class: the app declares its subclass in the manifest under
 * the action {@link PushServer#ACTION_RECEIVER_MESSAGE}, and the stand-in push service's
 * broadcasts are turned here into the callbacks the app overrides (the stand-in shows no
 * notifications of its own, so the notification callbacks are not called).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(PushServer.EXTRA_KIND);
        if (PushServer.KIND_CONNECTED.equals(kind)) {
            onConnected(context, intent.getBooleanExtra(PushServer.EXTRA_PAYLOAD, false));
        } else if (PushServer.KIND_REGISTER.equals(kind)) {
            onRegister(context, intent.getStringExtra(PushServer.EXTRA_PAYLOAD));
        } else if (PushServer.KIND_MESSAGE.equals(kind)) {
            onMessage(context, (CustomMessage) intent.getSerializableExtra(PushServer.EXTRA_PAYLOAD));
        }
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
