/*
 * Selects the recommended route. The Integer tag on the recommend row is passed to the main
 * activity's selectRoute, then the view records slot 1 and redraws.
 */
package app.map.ui;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapRouteSelectView;

public final class RouteRecommendClickListener implements View.OnClickListener {
    public final CarMapRouteSelectView view;

    @Override
    public final void onClick(View view) {
        CarMapRouteSelectView carMapRouteSelectView = this.view;
        CarMapRouteSelectView.OnCarMapRouteViewClickListener onCarMapRouteViewClickListener = carMapRouteSelectView.mListener;
        // The row's tag must hold an Integer; a null or non-Integer tag makes the cast or unboxing
        // fail.
        if (onCarMapRouteViewClickListener != null) {
            ((CarMapNaviMainActivity) onCarMapRouteViewClickListener).selectRoute(((Integer) carMapRouteSelectView.mConstraintRouteRecommend.getTag()).intValue());
        }
        // Runs even with no listener. The second and third row handlers set 2 and 3.
        carMapRouteSelectView.mSelectedRoute = 1;
        carMapRouteSelectView.updateRouteSelection();
    }

    public RouteRecommendClickListener(CarMapRouteSelectView carMapRouteSelectView) {
        this.view = carMapRouteSelectView;
    }
}
