/*
 * Repository item callback that merges a looked-up favorite into the activity's pendingFavorite,
 * then shows it with the computed navigation path in the location view.
 */
package app.map.listener;

import com.amap.api.navi.model.AMapNaviPath;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;

public final class NaviPathRouteCallback implements CarSettingRepository.ItemCallback {

    private final CarMapNaviMainActivity activity;
    private final AMapNaviPath path;

    public NaviPathRouteCallback(CarMapNaviMainActivity activity, AMapNaviPath path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onItemResult(CarFavoriteReturnBean item) {
        final CarMapNaviMainActivity ac = activity;
        final AMapNaviPath aPath = path;
        // A null item leaves pendingFavorite unchanged, but the location view is still updated
        // with it and the path.
        if (item != null) {
            // Fields are copied into the existing object instead of replacing it; fields not
            // listed, such as searchTip or poiId, keep their old values, and pendingFavorite must
            // already exist.
            ac.pendingFavorite.userId = item.userId;
            ac.pendingFavorite.status = item.status;
            ac.pendingFavorite.lon = item.lon;
            ac.pendingFavorite.lat = item.lat;
            ac.pendingFavorite.addrName = item.addrName;
            ac.pendingFavorite.addrDetail = item.addrDetail;
            ac.pendingFavorite.addrType = item.addrType;
            ac.pendingFavorite.id = item.id;
            ac.pendingFavorite.from = item.from;
        }
        ac.locationView.updateInfo(ac.pendingFavorite, aPath);
    }
}
