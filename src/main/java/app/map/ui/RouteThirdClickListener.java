/*
 * Selects the third route. The Integer tag on the third row goes to the main activity's
 * selectRoute, then the view records slot 3 and redraws.
 */
package app.map.ui;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapRouteSelectView;

public final class RouteThirdClickListener implements View.OnClickListener {
    public final CarMapRouteSelectView view;

    @Override
    public final void onClick(View view) {
        CarMapRouteSelectView carMapRouteSelectView = this.view;
        CarMapRouteSelectView.OnCarMapRouteViewClickListener onCarMapRouteViewClickListener = carMapRouteSelectView.mListener;
        // The third row's tag must hold an Integer; otherwise the cast or unboxing fails.
        if (onCarMapRouteViewClickListener != null) {
            ((CarMapNaviMainActivity) onCarMapRouteViewClickListener).selectRoute(((Integer) carMapRouteSelectView.mConstraintRouteThird.getTag()).intValue());
        }
        // Set and redrawn even when no listener is attached, so the highlight still moves.
        carMapRouteSelectView.mSelectedRoute = 3;
        carMapRouteSelectView.updateRouteSelection();
    }

    public RouteThirdClickListener(CarMapRouteSelectView carMapRouteSelectView) {
        this.view = carMapRouteSelectView;
    }
}
