/*
 * Click handler that calls setEditingStart(false) on the main activity; it does nothing when the
 * route view has no listener.
 */
package app.map.ui;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapRouteSelectView;

public final class RouteOptionOffClickListener implements View.OnClickListener {
    /**
     * Its listener is read on each click rather than captured at construction.
     */
    public final CarMapRouteSelectView view;

    @Override
    public final void onClick(View view) {
        CarMapRouteSelectView carMapRouteSelectView = this.view;
        CarMapRouteSelectView.OnCarMapRouteViewClickListener onCarMapRouteViewClickListener = carMapRouteSelectView.mListener;
        // The cast needs the listener to be a CarMapNaviMainActivity.
        if (onCarMapRouteViewClickListener != null) {
            ((CarMapNaviMainActivity) onCarMapRouteViewClickListener).setEditingStart(false);
        }
    }

    public RouteOptionOffClickListener(CarMapRouteSelectView carMapRouteSelectView) {
        this.view = carMapRouteSelectView;
    }
}
