/*
 * Cancels the download through AppStateManager when the dialog is dismissed while not minimized;
 * dismissing a minimized dialog leaves the download running.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.syvato.toc.common.dialog.DownLoadDialog;

import app.common.AppStateManager;

public final class DownloadDismissListener implements DialogInterface.OnDismissListener {

    public final DownLoadDialog dialog;

    public DownloadDismissListener(DownLoadDialog downLoadDialog) {
        this.dialog = downLoadDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DownLoadDialog downloadDialog = this.dialog;
        if (!downloadDialog.minimized) {
            AppStateManager.getInstance().cancelDownload(downloadDialog.downloadUrl);
        }
    }
}
