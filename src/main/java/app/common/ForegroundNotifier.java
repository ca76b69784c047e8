/*
 * Posts one ongoing notification with id 1001 when the single shared instance is first created,
 * and keeps the NotificationManager so cancelNotification can take it down later. On Android O and
 * above a low-importance channel is registered first and the notification is bound to it. Older
 * versions build the same notification without a channel. In both cases it has an empty title and
 * a progress bar at 0 of 100.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;

public class ForegroundNotifier {
    public static final String TAG = ForegroundNotifier.class.getSimpleName();
    public static ForegroundNotifier instance;
    public NotificationManager notificationManager;

    /**
     * Creating the object posts the notification at once through BaseApplication.appContext, so
     * that context must already be set when getInstance is first called.
     */
    public ForegroundNotifier() {
        Context context = BaseApplication.appContext;
        int NOTIFICATION_ID = 1001;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "com.yee_go_01";
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "comNimbus",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(context)
                    .setContentTitle("")
                    .setSmallIcon(R.mipmap.logo_notif)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setAutoCancel(false)
                    .setProgress(100, 0, false)
                    .build();

            // FLAG_NO_CLEAR keeps the notification when the user clears all notifications, so only
            // a cancel with id 1001 removes it.
            notification.flags = (notification.flags | Notification.FLAG_NO_CLEAR);
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            Notification.Builder builder = new Notification.Builder(context).setContentTitle("")
                    .setSmallIcon(R.mipmap.logo_notif)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .setProgress(100, 0, false);
            // The manager is stored on both branches so cancelNotification works on every Android
            // version.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final Notification build = builder.build();
            build.flags = build.flags | Notification.FLAG_NO_CLEAR;
            notificationManager.notify(NOTIFICATION_ID, build);
        }
    }

    /**
     * Synchronized so two threads cannot both see null and post the notification twice.
     */
    public static synchronized ForegroundNotifier getInstance() {
        if (instance == null) {
            instance = new ForegroundNotifier();
        }
        return instance;
    }

    /** Removes the notification (id 1001) this object posted. */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(1001);
        }
    }
}
