/*
 * Forwards a click to the main navigation activity's openFavoritePage; no state is read or changed
 * here.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviRefreshClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public NaviRefreshClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openFavoritePage();
    }
}
