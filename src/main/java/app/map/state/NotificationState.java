/*
 * Two static fields hold a notification manager and an enabled flag.
 */
package app.map.state;

import android.app.NotificationManager;

public class NotificationState {
    public static NotificationManager notificationManager;
    public static boolean enabled;
}
