/*
 * Dismisses the tire binding dialog when a button is pressed and then resets the verify button's
 * label to the vehicle_health_tire_bind_verify string. It does this for any button, since which is
 * not read.
 */
package car.ui.listener.vehiclehealth;

import android.content.DialogInterface;

import com.syvato.toc.car.R;
import com.syvato.toc.car.activity.vehiclehealth.TirePressureBindActivity;

public final class ResetVerifyDialogListener implements DialogInterface.OnClickListener {

    public final TirePressureBindActivity activity;

    public ResetVerifyDialogListener(TirePressureBindActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.mVerityButton.setText(this.activity.getResources().getString(R.string.vehicle_health_tire_bind_verify));
    }
}
