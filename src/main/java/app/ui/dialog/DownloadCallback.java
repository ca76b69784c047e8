package app.ui.dialog;

import app.common.CommonUtils;
import android.app.NotificationManager;
import android.os.Build;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.dialog.DownLoadDialog;

import app.common.AppLogger;
import app.common.AppStateManager;
import app.notification.NotificationHelper;

import m.p0.j.u;

/**
 * Receives download failures for a DownLoadDialog and chooses the toast and cleanup.
 */
public class DownloadCallback implements AppStateManager.DownloadResultListener {

    public boolean cancelled;
    public final DownLoadDialog dialog;

    public DownloadCallback(DownLoadDialog downLoadDialog) {
        this.dialog = downLoadDialog;
    }

    @Override
    public void onDownloadError(Exception exc) {
        // The log records whether the dialog was minimized when the failure happened.
        AppLogger.log(1, DownLoadDialog.TAG2, "下载失败：" + this.dialog.minimized + " , " + exc);
        if (exc instanceof AppStateManager.DownloadException) {
            CommonUtils.showToast(2131821301);
        } else if ((exc instanceof u) && ((u) exc).a == m.p0.j.b.CANCEL) {
            CommonUtils.showToast(2131821306);
        } else {
            CommonUtils.showToast(2131821053);
        }

        DownLoadDialog downloadDialog = this.dialog;
        // A minimized download has a notification and no visible dialog, so the notification is
        // cleared in place of the dialog.
        if (downloadDialog.minimized) {
            NotificationHelper notification = downloadDialog.notification;
            if (notification != null) {
                // From API 26 the platform NotificationManager is used; earlier versions go
                // through the compat manager.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManager notificationManager = notification.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.cancel(111012);
                    }
                } else {
                    f.j.b.k_2 compat = notification.compatManager;
                    if (compat != null) {
                        compat.b.cancel(null, 111012);
                    }
                }
                // The id is also removed from the app-wide set so it is no longer treated as
                // active.
                BaseApplication.notificationIds.remove(
                    Integer.valueOf(111012));
                return;
            }
        }
        // This is also reached when minimized but no notification exists.
        downloadDialog.dismissDialog();
    }

}
