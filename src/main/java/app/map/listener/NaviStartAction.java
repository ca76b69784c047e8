/*
 * Location-enabled callback that advances the navigation page: modes 5 and 6 show the location
 * view and car marker; any other mode needs network and a known car position before opening
 * location selection, and shows a toast for whichever check fails first.
 */
package app.map.listener;

import app.common.CommonUtils;
import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.common.LocationPermissionHelper;

/**
 * 导航下一步
 */
public final class NaviStartAction implements LocationPermissionHelper.OnLocationEnabledListener {

    private final CarMapNaviMainActivity activity;

    public NaviStartAction(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnabled() {
        if (activity.mode == 5
                || activity.mode == 6) {
            activity.setLocationViewVisible(true);
            activity.showCarMarker();
        } else {
            if (!CommonUtils.isNetworkAvailable(activity)) {
                activity.showToastById(R.string.map_net);
            } else if (activity.carLat == 0.0d || activity.carLng == 0.0d || activity.carLatLng == null) {
                activity.showToastById(R.string.map_warn_gps_no_open);
            } else {
                activity.startLocationSelect();
            }
        }
    }
}
