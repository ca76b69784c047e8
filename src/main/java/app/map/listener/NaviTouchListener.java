/*
 * Expands the bottom panel and loads search history when the attached view is touched while the
 * history is hidden.
 */
package app.map.listener;

import android.view.MotionEvent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviTouchListener implements View.OnTouchListener {
    public final CarMapNaviMainActivity activity;

    public NaviTouchListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CarMapNaviMainActivity activity = this.activity;
        // Only a down event acts; returning true consumes that touch, and once isHistoryVisible is
        // true every event falls through to the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.isHistoryVisible) {
            activity.expandBottomPanel();
            activity.loadSearchHistory();
            return true;
        }
        return false;
    }
}
