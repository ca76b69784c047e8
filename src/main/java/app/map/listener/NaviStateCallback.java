/*
 * Runs when location is enabled after a place lookup. It records the row position as editIndex
 * and, only when mode is 3, keeps the current selectedFavorite as backupFavorite. It then shows
 * selectedFavorite on the map.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.common.LocationPermissionHelper;

/**
 * 定位权限就绪后的回调。
 *
 * <p>更新编辑索引，显示编辑后的目的地。</p>
 */
public final class NaviStateCallback implements LocationPermissionHelper.OnLocationEnabledListener {
    public final CarMapNaviMainActivity activity;
    public final int position;

    public NaviStateCallback(CarMapNaviMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onEnabled() {
        activity.editIndex = position;

        if (activity.mode == 3) {
            activity.backupFavorite = activity.selectedFavorite;
        }

        activity.showDestinationOnMap(activity.selectedFavorite);
    }
}
