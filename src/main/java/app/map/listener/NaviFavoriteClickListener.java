/*
 * Click handler that starts a location permission check through the activity's speechHelper and
 * registers a NaviDialogCallback for when location is enabled.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 检查定位权限，通过后执行对话框回调.
 */
public final class NaviFavoriteClickListener implements View.OnClickListener {

    private final CarMapNaviMainActivity activity;

    public NaviFavoriteClickListener(CarMapNaviMainActivity activity) {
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
        // Assigned after the check starts, so the helper must call its listener asynchronously.
        activity.speechHelper.listener = new NaviDialogCallback(activity);
    }
}
