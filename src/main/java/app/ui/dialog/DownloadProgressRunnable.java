/*
 * Carries one progress value to the download dialog's views: it sets the progress bar and writes
 * two resource strings joined by a space, the second formatted with the value. DownloadCallback
 * posts it to a handler.
 */
package app.ui.dialog;

public final class DownloadProgressRunnable implements Runnable {

    public final DownloadCallback owner;
    public final int progress;

    public DownloadProgressRunnable(DownloadCallback downloadCallback, int i) {
        this.owner = downloadCallback;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        DownloadCallback downloadCallback = this.owner;
        int i = this.progress;
        downloadCallback.dialog.mPbLoading.setProgress(i);
        downloadCallback.dialog.mTvProgress.setText(String.format("%s %s", downloadCallback.dialog.context.getString(2131821113), downloadCallback.dialog.context.getString(2131821114, Integer.valueOf(i))));
    }
}
