package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Wraps one notification: builds it once in the constructor, then reposts the same builder on each
 * update so the id stays fixed.
 */
public class NotificationHelper extends ContextWrapper {
    public final int notificationId;
    public final String channelId;
    public String channelName;
    public boolean silent;
    public final int smallIcon;
    public final String contentTitle;
    public final String contentText;
    public final int flags;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public NotificationManagerCompat compatManager;

/**
 * 通知构造方法
 *
 * @param context    上下文
 * @param icon       图标（通知左侧）
 * @param id         通知栏唯一标识
 * @param channelId  渠道唯一标识
 * @param title      通知标题
 * @param content    通知内容
 * @param flags      通知标识 如：
 *                   一直存放在通知栏 Notification.FLAG_ONGOING_EVENT
 *                   点击通知后自动清除 Notification.FLAG_AUTO_CANCEL
 */
    public NotificationHelper(Context context, int id, String channelId, int icon, String title, String content, int flags) {
        super(context);
        this.notificationId = id;
        // A null channel id falls back to "10000"; the builder and the O+ channel both use this
        // value.
        this.channelId = channelId == null ? "10000" : channelId;
        this.smallIcon = icon;
        this.contentTitle = title;
        this.contentText = content;
        this.flags = flags;
        builder = new NotificationCompat.Builder(getApplicationContext(), this.channelId);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        // Priority 1 is set on the builder; on O and above the channel importance chosen in
        // sendNotification governs instead.
        builder.setPriority(1);
        // silent is still false here because the constructor never sets it, so this branch runs
        // only if a subclass or reflection sets it first.
        if (silent) {
            builder.setVibrate(new long[]{0});
            // No sound, on the default stream, with notification-sonification audio attributes.
            builder.setSound(null);
            // No lights: this also clears FLAG_SHOW_LIGHTS (bit 1) and leaves the other bits.
            builder.setLights(0, 0, 0);
        }
    }

    /**
     * 取消通知
     *
     * @param context 上下文
     * @param id      通知标识
     */
    public static void cancel2(Context context, int id) {
        // From O on, the cancel goes straight to NotificationManager; below O it goes through NotificationManagerCompat
        // with a null tag, which matches how sendNotification posts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        } else {
            NotificationManagerCompat.from(context).cancel((String) null, id);
        }
    }

    /**
     * 设置意图
     *
     * @param intent 意图
     */
    public void setContentIntent(Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every helper shares one PendingIntent slot
        // for an equal intent, and the newest extras replace the old ones. From Android 12 on, a
        // PendingIntent must say whether it is mutable.
        PendingIntent p = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(p);
        // Setting the intent also posts the notification at once.
        sendNotification(builder);
    }

    /**
     * 发送消息通知
     *
     * @param builder 通知
     */
    public final void sendNotification(NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        // A positive flags value replaces every flag the builder produced instead of adding to
        // them; zero or a negative value keeps the builder's flags.
        if (flags > 0) {
            notification.flags = flags;
        }
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) {
            //NotificationManager用于管理通知
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (version >= Build.VERSION_CODES.O) {
                //1.创建通知渠道
                if (TextUtils.isEmpty(channelName)) {
                    // An empty channel name falls back to the channel id, because the system shows
                    // this name in the app's notification settings.
                    channelName = channelId;
                }
                NotificationChannel channel;
                // Importance 2 posts quietly and 4 allows sound and heads-up; once a channel
                // exists, re-creating it does not change its importance.
                if (silent) {
                    //创建无声音的渠道
                    channel = new NotificationChannel(channelId, channelName, 2);
                } else {
                    //创建带圆点以及声音的通知渠道
                    channel = new NotificationChannel(channelId, channelName, 4);
                    channel.enableLights(true);//设置了signal light，需要硬件支持才有效
                    channel.setShowBadge(true);//是否在长按桌面图标时显示此渠道的通知
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);  //设置锁屏通知内容显示
                }
                notificationManager.createNotificationChannel(channel);
            }
            //2. 显示通知
            notificationManager.notify(notificationId, notification);
        } else {//8.0以下版本
            compatManager = NotificationManagerCompat.from(this.getApplicationContext());
            // With the side-channel extra set, NotificationManagerCompat posts through its queued
            // path and cancels the normal post under this id.
            compatManager.notify(null, notificationId, notification);
        }
    }

    /**
     * 更新进度
     *
     * @param max    进度最大值
     * @param cur    当前进度
     * @param text   标题
     * @param action 内容
     */
    public void updateProgress(int max, int cur, String text, String action) {
        // Does nothing for a negative cur. max and cur go to the builder unchecked, so cur above
        // max is passed on as given.
        if (builder != null && cur >= 0) {
            builder.setContentTitle(text);
            builder.setContentText(action);
            // false gives a determinate bar that shows cur out of max.
            builder.setProgress(max, cur, false);
            sendNotification(builder);
        }
    }
}
