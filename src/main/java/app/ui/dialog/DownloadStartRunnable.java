/*
 * Starts a DownLoadDialog's download. An empty URL is logged and ignored. Otherwise the text after
 * the last slash becomes the file name, saved in AppInfo's download directory, with a new
 * DownloadCallback receiving the results.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.syvato.toc.common.dialog.DownLoadDialog;

import app.common.AppInfo;
import app.common.AppLogger;
import app.common.AppStateManager;

public final class DownloadStartRunnable implements Runnable {

    public final DownLoadDialog dialog;

    public DownloadStartRunnable(DownLoadDialog downLoadDialog) {
        this.dialog = downLoadDialog;
    }

    @Override
    public void run() {
        DownLoadDialog downloadDialog = this.dialog;
        if (TextUtils.isEmpty(downloadDialog.downloadUrl)) {
            AppLogger.log(0, DownLoadDialog.TAG2, "mDownloadUrl is null");
            return;
        }
        // Example: a/b/app.apk gives app.apk; a URL with no slash has lastIndexOf -1, so the whole
        // URL becomes the name, and any query string stays in the name.
        String fileName =
            downloadDialog.downloadUrl.substring(downloadDialog.downloadUrl.lastIndexOf('/') + 1);

        String directory = AppInfo.getDownloadDir();
        AppStateManager manager = AppStateManager.getInstance();
        String str = downloadDialog.downloadUrl;
        manager.download(str, directory, fileName, new DownloadCallback(downloadDialog));
    }
}
