package app.common;

import app.ui.dialog.DownloadCallback;

import java.io.File;

public final class DownloadSuccessRunnable implements Runnable
{

    /**
     * Must be a DownloadCallback at run time, because run casts it.
     */
    public final RssiMonitor.DownloadListener callback;

    public final File file;

    /**
     * Reports the file to the callback on the thread that runs this.
     */
    @Override
    public final void run()
    {
        ((DownloadCallback) callback).onDownloadSuccess(file);
    }

    public DownloadSuccessRunnable(RssiMonitor.DownloadListener callback, File file)
    {
        this.callback = callback;
        this.file = file;
    }
}
