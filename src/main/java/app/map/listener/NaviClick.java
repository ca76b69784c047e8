/*
 * Forwards a click on the attached view to the main navigation activity's handleBackByMode, adding
 * no logic of its own.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public NaviClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleBackByMode();
    }
}
