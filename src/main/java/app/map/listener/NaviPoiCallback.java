/*
 * Applies a repository lookup result to the navigation screen's selectedFavorite, then hands off
 * to the location permission step. With a result, all fields, including addrType and from, are
 * copied into the existing selectedFavorite object. With a null result, status is cleared to 0 and
 * id and addrType are set to null, while the name and coordinates stay as they were.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;

/**
 * 地点查询结果回调。
 *
 * <p>有结果时同步到当前选中的收藏，否则清空其状态、id 与类型；
 * 随后检查定位权限，完成后交给 {@link NaviStateCallback}。</p>
 */
public final class NaviPoiCallback implements CarSettingRepository.ItemCallback {
    public final CarMapNaviMainActivity activity;
    public final int position;

    public NaviPoiCallback(CarMapNaviMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemResult(CarFavoriteReturnBean result) {
        if (result != null) {
            activity.selectedFavorite.userId = result.userId;
            activity.selectedFavorite.status = result.status;
            activity.selectedFavorite.lon = result.lon;
            activity.selectedFavorite.lat = result.lat;
            activity.selectedFavorite.addrName = result.addrName;
            activity.selectedFavorite.addrDetail = result.addrDetail;
            activity.selectedFavorite.addrType = result.addrType;
            activity.selectedFavorite.id = result.id;
            activity.selectedFavorite.from = result.from;
        } else {
            activity.selectedFavorite.status = 0;
            activity.selectedFavorite.id = null;
            activity.selectedFavorite.addrType = null;
        }

        activity.speechHelper.checkLocationPermission();
        // position is passed on so that NaviStateCallback can record it as the activity's
        // editIndex once location is enabled.
        activity.speechHelper.listener = new NaviStateCallback(activity, position);
    }
}
