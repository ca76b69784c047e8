/*
 * Runnable that resumes continuous scanning on ScanActivity's remoteView; the delay depends on how
 * the caller posts it.
 */
package app.car.listener;

import com.syvato.toc.car.activity.ScanActivity;

public final class ScanResumeDelayRunnable implements Runnable {
    public final ScanActivity activity;

    @Override
    public final void run() {
        this.activity.remoteView.resumeContinuouslyScan();
    }

    public ScanResumeDelayRunnable(ScanActivity activity) {
        this.activity = activity;
    }
}
