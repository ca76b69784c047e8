/*
 * When the scan dialog is dismissed, schedules continuous scanning to resume 2000 ms later on the
 * activity's handler. This undoes the pause that ScanResultCallback applies when a result arrives.
 */
package car.ui.listener.vehiclehealth;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

public final class ScanDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BindScanActivity activity;

    public ScanDialogDismissListener(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.getHandler().postDelayed(new ResumeScanRunnable(this.activity), 2000L);
    }
}
