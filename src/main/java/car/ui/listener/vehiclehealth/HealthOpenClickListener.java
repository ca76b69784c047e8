/*
 * The intent uses the fragment's activity field as its context and is started through the fragment
 * itself; the clicked view is not used.
 */
package car.ui.listener.vehiclehealth;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * A tap on the home tab's battery status opens the car's health.
 */
public final class HealthOpenClickListener implements View.OnClickListener {
    public final CarFragment fragment;

    public HealthOpenClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.activity, VehicleHealthActivity.class));
    }
}
