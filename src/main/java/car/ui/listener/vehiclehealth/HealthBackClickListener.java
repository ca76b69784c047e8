/*
 * Makes a click on the vehicle health screen's back control behave like the system back button by
 * delegating to onBackPressed.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity;

public final class HealthBackClickListener
        implements View.OnClickListener {

    public final VehicleHealthActivity activity;

    public HealthBackClickListener(VehicleHealthActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
