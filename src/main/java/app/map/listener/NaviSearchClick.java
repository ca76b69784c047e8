/*
 * Starts a place search from a button click in the same way as the keyboard search action. It
 * reports the Map_Search event, asks the speech helper to check location permission and sets
 * requestInputTips as the helper's listener, on every click.
 */
package app.map.listener;

import app.common.CommonUtils;
import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviSearchClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public NaviSearchClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CarMapNaviMainActivity activity = this.activity;
        // 事件收集
        CommonUtils.reportEvent(activity,"Map", "Map_Search", "ON");

        activity.speechHelper.checkLocationPermission();
        activity.speechHelper.listener = activity::requestInputTips;
    }
}
