/*
 * Starts scanning for vehicle binding. It reports the scan event, closes the car selection dialog,
 * then requests camera permissions through CarFragmentUtils.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.view.View;


import com.syvato.toc.car.fragment.CarFragment;

import app.main.core.car.CarFragmentUtils;

public final class ScanGarageClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public ScanGarageClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        CommonUtils.reportEvent(fragment.getContext(), "VehicleBinding", "VehicleBinding_Scan_Garage", "ON");
        // carSelectDialog is dismissed without a null check, so it must exist whenever this
        // listener fires.
        fragment.carSelectDialog.dismiss();
        CarFragmentUtils.requestCameraPermissions(fragment.getContext(), fragment.activity);
    }
}
