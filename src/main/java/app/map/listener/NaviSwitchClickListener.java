/*
 * Click handler that passes the activity's companyFavorite to handleFavoriteSelected.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 公司地址点击.
 */
public final class NaviSwitchClickListener implements View.OnClickListener {

    private final CarMapNaviMainActivity activity;

    public NaviSwitchClickListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 选中公司地址
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {

        // Read at click time, so later updates to companyFavorite are picked up.
        activity.handleFavoriteSelected(activity.companyFavorite);
    }
}
