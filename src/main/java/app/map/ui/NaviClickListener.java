/*
 * Handles the destination view's route-planning click. With no network it shows a toast and stops;
 * otherwise it reports an analytics event and asks the main activity to calculate the route.
 */
package app.map.ui;

import app.common.CommonUtils;
import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapDesView;


public final class NaviClickListener implements View.OnClickListener {
    public final CarMapDesView view;

    @Override
    public final void onClick(View view) {
        CarMapDesView carMapDesView = this.view;
        CarMapDesView.OnMapDesViewClickListener onMapDesViewClickListener = carMapDesView.listener;
        if (onMapDesViewClickListener != null) {
            CarMapNaviMainActivity carMapNaviMainActivity = (CarMapNaviMainActivity) onMapDesViewClickListener;
            // Checked first, so while offline no event is reported and no route calculation
            // starts.
            if (!CommonUtils.isNetworkAvailable(carMapNaviMainActivity)) {
                carMapNaviMainActivity.showToastById(2131821435);
                return;
            }
            CommonUtils.reportEvent(carMapNaviMainActivity, "Map", "Map_RoutePlanning", "ON");
            // Runs only after the event is reported, once per click.
            carMapNaviMainActivity.calculateRoute();
        }
    }

    public NaviClickListener(CarMapDesView carMapDesView) {
        this.view = carMapDesView;
    }
}
