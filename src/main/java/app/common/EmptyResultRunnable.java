package app.common;

import app.ui.dialog.DownloadCallback;

public final class EmptyResultRunnable implements Runnable
{

    public final RssiMonitor.DownloadListener callback;

    /**
     * Reports an empty result to the callback as an error.
     */
    @Override
    public final void run()
    {
        ((DownloadCallback) callback).onDownloadError(new RssiMonitor.EmptyResultException());
    }

    public EmptyResultRunnable(RssiMonitor.DownloadListener callback)
    {
        this.callback = callback;
    }
}
