/*
 * Runnable that holds a listener and an exception captured at construction and, when run, forwards
 * that same exception to the listener's onDownloadError.
 */
package app.common;

public final class ErrorNotifier implements Runnable
{

    public final AppStateManager.DownloadResultListener callback;
    public final Exception exception;

    @Override
    public final void run()
    {
        callback.onDownloadError(exception);
    }

    public ErrorNotifier(AppStateManager.DownloadResultListener callback, Exception exception)
    {
        this.callback = callback;
        this.exception = exception;
    }
}
