/*
 * Routes a click on the result page's back control to the activity's onBackPressed, giving it the
 * same effect as the system back key.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;

public final class ResultBackClickListener
        implements View.OnClickListener {

    public final VehicleHealthTestResultActivity activity;

    public ResultBackClickListener(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
