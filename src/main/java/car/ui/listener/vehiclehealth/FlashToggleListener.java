/*
 * Toggles the scanner's flashlight on each click and makes the flash icon mirror the new light
 * state: selected and untinted when on, tinted with a color resource when off.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvato.toc.car.activity.vehiclehealth.BindScanActivity;

public final class FlashToggleListener
        implements View.OnClickListener {

    public final BindScanActivity activity;

    public FlashToggleListener(BindScanActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        this.activity.remoteView.switchLight();
        // The state is read back after switchLight rather than inverted locally, so the icon
        // follows what the scan view reports.
        this.activity.mIvScanFlash.setSelected(this.activity.remoteView.getLightStatus());
        if (!this.activity.remoteView.getLightStatus()) {
            this.activity.mIvScanFlash.setColorFilter(ContextCompat.getColor(this.activity, 2131099689));
        } else {
            // A color of 0 is fully transparent, so the icon looks untinted.
            this.activity.mIvScanFlash.setColorFilter(0);
        }

    }
}
