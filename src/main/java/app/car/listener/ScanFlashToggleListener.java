/*
 * Toggles the scanner's light and shows the new state on the flash icon. The icon's selected state
 * follows the light. The icon is tinted orange only while the light is off, and the filter is
 * cleared when the light is on.
 */
package app.car.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.ScanActivity;

public final class ScanFlashToggleListener implements View.OnClickListener {
    public final ScanActivity activity;

    @Override
    public final void onClick(View view) {
        ScanActivity activity = this.activity;
        activity.remoteView.switchLight();
        // getLightStatus is read after switchLight, so it reports the new state.
        activity.mIvScanFlash.setSelected(activity.remoteView.getLightStatus());
        if (!activity.remoteView.getLightStatus()) {
            activity.mIvScanFlash.setColorFilter(ContextCompat.getColor(activity, R.color.base_orange));
        } else {
            activity.mIvScanFlash.setColorFilter(0);
        }
    }

    public ScanFlashToggleListener(ScanActivity activity) {
        this.activity = activity;
    }
}
