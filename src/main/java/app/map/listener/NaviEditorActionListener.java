/*
 * Handles the keyboard search action in the main navigation search field. It reports a Map_Search
 * event, asks the speech helper to check location permission and sets requestInputTips as the
 * helper's listener.
 */
package app.map.listener;

import app.common.CommonUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviEditorActionListener implements TextView.OnEditorActionListener {
    public final CarMapNaviMainActivity activity;

    public NaviEditorActionListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CarMapNaviMainActivity activity = this.activity;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // 事件收集
            CommonUtils.reportEvent(activity,"Map", "Map_Search", "ON");

            activity.speechHelper.checkLocationPermission();
            activity.speechHelper.listener = activity::requestInputTips;
            // Returning true consumes the search action; any other action returns false so the
            // field's default handling runs.
            return true;
        }
        return false;
    }
}
