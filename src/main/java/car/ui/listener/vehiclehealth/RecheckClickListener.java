/*
 * Answers a recheck click only with a toast from the vehicle_health_feature_gone string. No
 * detection is started and no navigation happens.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import com.syvato.toc.car.R;
import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity;

public final class RecheckClickListener implements View.OnClickListener {

    public final VehicleHealthActivity activity;

    public RecheckClickListener(VehicleHealthActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showToastById(R.string.vehicle_health_feature_gone);
    }
}
