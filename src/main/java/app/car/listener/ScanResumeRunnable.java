/*
 * Runnable that restarts continuous scanning on ScanActivity's remote view when it runs.
 */
package app.car.listener;

import com.syvato.toc.car.activity.ScanActivity;

public final class ScanResumeRunnable implements Runnable {
    public final ScanActivity activity;

    @Override
    public final void run() {
        activity.remoteView.resumeContinuouslyScan();
    }

    public ScanResumeRunnable(ScanActivity activity) {
        this.activity = activity;
    }
}
