/*
 * Keeps the app in the foreground during navigation by posting a notification that opens the
 * destination navigation activity when tapped. Each start command builds the notification and then
 * promotes the service with startForeground. On Android O and later, the notification manager and
 * a channel-created flag are cached in the shared NotificationState, so the channel is created
 * once per process rather than on every start. Binding returns an empty local binder with no
 * methods, and onDestroy removes the notification.
 */
package com.syvato.toc.map.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import app.map.state.NotificationState;

public class NaviForegroundService extends Service {

    public final IBinder mBinder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = null;
        Context context = getApplicationContext();
        try {
            Context mContext = context.getApplicationContext();
            // The activity class is loaded by name, so a ClassNotFoundException here skips the
            // rest of the block and lands in the catch below.
            Intent handlerIntent = new Intent(context, Class.forName("com.syvato.toc.map.activity.CarMapDesNaviActivity"));

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, handlerIntent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder builder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The manager is fetched once and then reused from NotificationState by later
                // start commands.
                if (null == NotificationState.notificationManager) {
                    NotificationState.notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The enabled flag stops the channel from being recreated on every start command.
                if (!NotificationState.enabled) {
                    CharSequence name = context.getString(com.syvato.toc.map.R.string.title_notify_service);
                    // This channel id must match the one passed to the builder below, or the
                    // notification is posted to a channel that does not exist.
                    NotificationChannel channel = new NotificationChannel("com.syvato.toc.map.service", name, NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(true); // 设置提示灯
                    channel.setShowBadge(true); // 显示角标
                    NotificationState.notificationManager.createNotificationChannel(channel);
                    NotificationState.enabled = true;
                }
                builder = new Notification.Builder(mContext, "com.syvato.toc.map.service");
            } else {
                // Before O there are no channels, so sound, vibration and lights are silenced on
                // the builder itself: a zero-length vibration, no sound, and lights off.
                builder = new Notification.Builder(mContext);
                builder.setVibrate(new long[]{0}).setSound(null).setLights(0, 0, 0);
            }

            builder.setContentTitle(context.getResources().getString(com.umeng.R.string.app_name))
                    .setContentText(context.getResources().getString(com.syvato.toc.map.R.string.nav_route_service))
                    .setSmallIcon(com.syvato.toc.map.R.drawable.navi_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.syvato.toc.map.R.drawable.navi_icon))
                    .setContentIntent(contentIntent).setWhen(System.currentTimeMillis());
            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If any step above threw, notification is still null here and is passed to
        // startForeground as is.
        startForeground(2001, notification);

        return super.onStartCommand(intent, flags, startId);
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }
}
