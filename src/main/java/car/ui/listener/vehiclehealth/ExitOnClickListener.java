/*
 * Closes the tire-pressure binding screen when a dialog button is pressed, dismissing the dialog
 * first and then finishing the activity.
 */
package car.ui.listener.vehiclehealth;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.vehiclehealth.TirePressureBindActivity;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {

    public final TirePressureBindActivity activity;

    public ExitOnClickListener(TirePressureBindActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        dialog.dismiss();
        this.activity.finish();
    }
}
