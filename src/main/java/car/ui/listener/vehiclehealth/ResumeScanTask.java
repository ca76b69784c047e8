/*
 * Runnable that resumes continuous scanning on the activity's remote view when run, doing the same
 * as ResumeScanRunnable.
 */
package car.ui.listener.vehiclehealth;

import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

public final class ResumeScanTask implements Runnable {

    public final BindScanActivity activity;

    public ResumeScanTask(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void run() {
        this.activity.remoteView.resumeContinuouslyScan();
    }
}
