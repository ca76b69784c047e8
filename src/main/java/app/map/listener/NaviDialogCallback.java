/*
 * When the location permission helper reports location as enabled, hides the activity's location
 * view and then shows the location marker.
 */
package app.map.listener;

import app.common.LocationPermissionHelper;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviDialogCallback implements LocationPermissionHelper.OnLocationEnabledListener {
    public final CarMapNaviMainActivity activity;

    public NaviDialogCallback(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnabled() {
        CarMapNaviMainActivity activity = this.activity;
        activity.setLocationViewVisible(false);
        activity.showLocationMarker();
    }
}
