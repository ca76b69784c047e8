/*
 * Opens the detection result page from the vehicle health screen. It passes the boolean fixed at
 * construction as the vehicle_health_detection_last_result_intent extra.
 */
package car.ui.listener.vehiclehealth;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity;
import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;

public final class ResultOpenClickListener implements View.OnClickListener {

    public final VehicleHealthActivity activity;
    public final boolean showResult;

    public ResultOpenClickListener(VehicleHealthActivity activityIn, boolean showIn) {
        this.activity = activityIn;
        this.showResult = showIn;
    }

    @Override
    public final void onClick(View view) {
        // showResult is final, so every click on one instance sends the same flag.
        boolean z = this.showResult;
        Intent intent = new Intent(this.activity, VehicleHealthTestResultActivity.class);
        intent.putExtra("vehicle_health_detection_last_result_intent", z);
        this.activity.startActivity(intent);
    }
}
