/*
 * Maps a click on the scan screen's back control to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

public final class ScanBackClickListener implements View.OnClickListener {

    public final BindScanActivity activity;

    public ScanBackClickListener(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
