/*
 * Handles a click on the location view. It opens the navigation activity unless the main activity
 * holds a route error text, in which case that text is shown as a toast and nothing opens.
 */
package app.map.ui;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapDesNaviActivity;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapLocationView;

public final class LocationClickListener implements View.OnClickListener {
    public final CarMapLocationView view;

    @Override
    public final void onClick(View view) {
        CarMapLocationView carMapLocationView = this.view;
        CarMapLocationView.OnMapLocationViewClickListener onMapLocationViewClickListener = carMapLocationView.mListener;
        // Without a listener the click does nothing.
        if (onMapLocationViewClickListener != null) {
            CarMapNaviMainActivity carMapNaviMainActivity = (CarMapNaviMainActivity) onMapLocationViewClickListener;
            String routeErrorText = carMapNaviMainActivity.routeErrorText;
            // Any non-null text blocks navigation; clearing the field back to null is what allows
            // the activity to open again.
            if (routeErrorText != null) {
                carMapNaviMainActivity.showToast2(routeErrorText);
                return;
            }
            // The intent carries no extras, unlike the route-select path, which also checks
            // Bluetooth.
            carMapNaviMainActivity.startActivity(new Intent(carMapNaviMainActivity, CarMapDesNaviActivity.class));
        }
    }

    public LocationClickListener(CarMapLocationView carMapLocationView) {
        this.view = carMapLocationView;
    }
}
