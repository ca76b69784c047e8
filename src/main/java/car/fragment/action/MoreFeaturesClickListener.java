/*
 * Toggles which function list the car fragment shows. Unless the fragment is busy, it flips the
 * static isVehicleTypeChanged flag and mirrors it in the button's selected state. It reports an
 * event only when the flag turns on, then rebuilds and redraws the function grid.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.view.View;


import com.syvato.toc.car.fragment.CarFragment;

public final class MoreFeaturesClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public MoreFeaturesClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        if (fragment.isBusy) {
            return;
        }
        // The button gets the old flag negated, which equals the new flag value set just below.
        fragment.moreFeaturesButton.setSelected(!CarFragment.isVehicleTypeChanged);
        boolean changed = !CarFragment.isVehicleTypeChanged;
        CarFragment.isVehicleTypeChanged = changed;
        if (changed) {
            CommonUtils.reportEvent(fragment.getContext(), "VehicleControl", "VehicleControl_MoreFeatures", "ON");
        }
        // The list is rebuilt from the new flag before the grid refresh, so the grid shows the
        // toggled list.
        fragment.buildFunctionList(CarFragment.isVehicleTypeChanged);
        fragment.refreshFunctionGrid();
    }
}
