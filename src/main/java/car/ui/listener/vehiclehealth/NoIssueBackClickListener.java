/*
 * Sends a click on the no-issue view's button to the result activity's onBackPressed, so it leaves
 * the page the same way the system back key does.
 */
package car.ui.listener.vehiclehealth;

import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;

public final class NoIssueBackClickListener
        implements View.OnClickListener {

    public final VehicleHealthTestResultActivity activity;

    public NoIssueBackClickListener(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
