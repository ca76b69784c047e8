package app.common;

import app.ui.dialog.DownloadCallback;

public final class ErrorNotifier implements Runnable
{

    /**
     * Must be a DownloadCallback at run time, because run casts it.
     */
    public final RssiMonitor.DownloadListener callback;
    public final Exception exception;

    /**
     * Hands the error to the callback on whatever thread runs this.
     */
    @Override
    public final void run()
    {
        ((DownloadCallback) callback).onDownloadError(exception);
    }

    public ErrorNotifier(RssiMonitor.DownloadListener callback, Exception exception)
    {
        this.callback = callback;
        this.exception = exception;
    }
}
