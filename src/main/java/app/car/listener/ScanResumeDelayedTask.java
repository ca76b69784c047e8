/*
 * Runnable that ScanDismissListener2 posts two seconds after a dialog closes; it resumes
 * continuous scanning on the remote view.
 */
package app.car.listener;

import com.syvato.toc.car.activity.ScanActivity;

public final class ScanResumeDelayedTask implements Runnable {
    public final ScanActivity activity;

    @Override
    public final void run() {
        this.activity.remoteView.resumeContinuouslyScan();
    }

    public ScanResumeDelayedTask(ScanActivity activity) {
        this.activity = activity;
    }
}
