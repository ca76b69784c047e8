/*
 * Click handler that starts a location permission check through speechHelper and registers
 * NaviStartAction as the callback for when location is enabled.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 检查定位权限，通过后执行导航下一步.
 */
public final class NaviMenuClickListener implements View.OnClickListener {

    private final CarMapNaviMainActivity activity;

    public NaviMenuClickListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查定位权限并设置回调
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        activity.speechHelper.checkLocationPermission();
        // Replaces any listener set earlier, e.g. by the favorite button.
        activity.speechHelper.listener = new NaviStartAction(activity);
    }
}
