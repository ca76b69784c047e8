/*
 * Wraps a download listener and a file in a Runnable, so the call to onDownloadSuccess with that
 * file can be handed to an executor or handler and run later.
 */
package app.common;

import java.io.File;

public final class DownloadSuccessRunnable implements Runnable
{

    public final AppStateManager.DownloadResultListener callback;

    public final File file;

    @Override
    public final void run()
    {
        callback.onDownloadSuccess(file);
    }

    public DownloadSuccessRunnable(AppStateManager.DownloadResultListener callback, File file)
    {
        this.callback = callback;
        this.file = file;
    }
}
