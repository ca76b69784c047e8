/*
 * Click handler on the navigation main page that only collapses the bottom panel through the
 * activity; it neither finishes the activity nor changes its mode.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 点击后收起底部面板.
 */
public final class NaviBackClickListener implements View.OnClickListener {

    private final CarMapNaviMainActivity activity;

    public NaviBackClickListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 收起底部面板
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {

        activity.collapseBottomPanel();
    }
}
