/*
 * Restarts continuous scanning on the bind scan activity's remote view. ScanDialogDismissListener
 * posts it with a delay after the scan dialog closes.
 */
package car.ui.listener.vehiclehealth;

import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

public final class ResumeScanRunnable implements Runnable {

    public final BindScanActivity activity;

    public ResumeScanRunnable(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void run() {
        this.activity.remoteView.resumeContinuouslyScan();
    }
}
