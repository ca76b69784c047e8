/*
 * Receives the scanner's result and, when it came back with RESULT_OK, puts the
 * scan_tire_pressure_id extra set by ScanResultCallback into the tire ID field.
 */
package car.ui.listener.vehiclehealth;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvato.toc.car.activity.vehiclehealth.TirePressureBindActivity;

public final class TireIdResultCallback implements ActivityResultCallback {

    public final TirePressureBindActivity activity;

    public TireIdResultCallback(TirePressureBindActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult data = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a canceled or other result leaves the field unchanged.
        if (data.getResultCode() == -1) {
            Bundle bundleExtras = data.getData().getExtras();
            // Without extras nothing is written and the field keeps its current text.
            if (bundleExtras != null) {
                String scanTireID = bundleExtras.getString("scan_tire_pressure_id");
                this.activity.mBindTireID.setText(scanTireID);
            }
        }
    }


}
