/*
 * Runnable that, when run, reports failure to the given listener by passing it a new
 * AppStateManager.DownloadException created at run time.
 */
package app.common;

public final class EmptyResultRunnable implements Runnable
{

    public final AppStateManager.DownloadResultListener callback;

    @Override
    public final void run()
    {
        callback.onDownloadError(new AppStateManager.DownloadException());
    }

    public EmptyResultRunnable(AppStateManager.DownloadResultListener callback)
    {
        this.callback = callback;
    }
}
