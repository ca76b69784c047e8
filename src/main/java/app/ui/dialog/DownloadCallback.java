/*
 * Routes download results from AppStateManager to one DownLoadDialog. Each callback chooses
 * between the dialog's own views and its NotificationHelper, using the dialog's minimized flag and
 * whether a notification exists. Progress for a visible dialog is posted to AppStateManager's
 * handler as a DownloadProgressRunnable, so the views are touched on that handler's thread.
 */
package app.ui.dialog;

import app.common.CommonUtils;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.mmkv.MMKV;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.broadcaster.NotificationClickReceiver;
import com.syvato.toc.common.dialog.DownLoadDialog;

import app.common.AppLogger;
import app.common.AppStateManager;
import app.notification.NotificationHelper;

import java.io.File;
import java.io.IOException;

/**
 * Receives a DownLoadDialog's download: progress on the dialog (or its notification once
 * minimized), the finished file handed to the install receiver, failures with a toast and cleanup.
 */
public class DownloadCallback implements AppStateManager.DownloadResultListener {

    public boolean cancelled;
    public final DownLoadDialog dialog;

    public DownloadCallback(DownLoadDialog downLoadDialog) {
        this.dialog = downLoadDialog;
    }

    @Override
    public void onProgress(int progress) {
        NotificationHelper notification = dialog.notification;
        if (dialog.minimized && notification != null) {
            // A maximum of 100 means progress is treated as a percentage; the second resource
            // string is formatted with the progress value.
            notification.updateProgress(100, progress, dialog.context.getString(2131821113), dialog.context.getString(2131821114, progress));
        } else {
            AppStateManager.getInstance().handler.post(new DownloadProgressRunnable(this, progress));
        }
    }

    /**
     * The package is kept under UpgradeFileName for NotificationClickReceiver, which installs it:
     * at once, or on a tap of the notification when the dialog was minimized.
     */
    @Override
    public void onDownloadSuccess(File file) {
        AppLogger.log(1, DownLoadDialog.TAG2, "下载成功：" + this.dialog.minimized + " , " + file);
        // The path is stored before the broadcast or the content intent is set, so it is already
        // available when the receiver runs.
        MMKV.defaultMMKV().encode("UpgradeFileName", file.getAbsolutePath());
        Intent intent = new Intent(dialog.context, NotificationClickReceiver.class);
        NotificationHelper notification = dialog.notification;
        // A minimized dialog only arms its notification; the file is handed over when that
        // notification is tapped.
        if (dialog.minimized && notification != null) {
            notification.setContentIntent(intent);
        } else {
            // A visible dialog is closed first and the install broadcast is then sent at once.
            dialog.dismissDialog();
            dialog.context.sendBroadcast(intent);
        }
    }

    @Override
    public void onDownloadError(Exception exc) {
        AppLogger.log(1, DownLoadDialog.TAG2, "下载失败：" + this.dialog.minimized + " , " + exc);
        // The toast is chosen by error kind: AppStateManager's DownloadException, an IOException
        // whose message is exactly the OkHttp stream-reset CANCEL text, or anything else.
        if (exc instanceof AppStateManager.DownloadException) {
            CommonUtils.showToast(2131821301);
        } else if (exc instanceof IOException && "stream was reset: CANCEL".equals(exc.getMessage())) {
            CommonUtils.showToast(2131821306);
        } else {
            CommonUtils.showToast(2131821053);
        }

        DownLoadDialog downloadDialog = this.dialog;
        // A minimized dialog with a notification has its notification removed and keeps the dialog
        // as it is; every other case falls through to dismissDialog.
        if (downloadDialog.minimized) {
            NotificationHelper notification = downloadDialog.notification;
            if (notification != null) {
                // From API 26 the platform NotificationManager is used, and below that the compat
                // manager; either one may be null and is then skipped.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManager notificationManager = notification.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.cancel(111012);
                    }
                } else {
                    NotificationManagerCompat compat = notification.compatManager;
                    if (compat != null) {
                        compat.cancel(111012);
                    }
                }
                // Id 111012 is also removed from BaseApplication.pushNotifications, so that
                // collection drops the notification just cancelled.
                BaseApplication.pushNotifications.remove(
                    Integer.valueOf(111012));
                return;
            }
        }
        downloadDialog.dismissDialog();
    }

}
