/*
 * Once location is enabled, makes the chosen favorite the navigation target. It replaces
 * selectedFavorite with the route object itself, copies the route's name into endName and builds
 * endLatLng from its lat and lon. Finally it draws the destination on the map.
 */
package app.map.listener;

import com.amap.api.maps.model.LatLng;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.common.LocationPermissionHelper;

/**
 * 选中收藏地点后：记录终点名称与坐标，并在地图上显示目的地。
 */
public final class NaviRouteCallback implements LocationPermissionHelper.OnLocationEnabledListener {
    public final CarMapNaviMainActivity activity;
    public final CarFavoriteReturnBean route;

    public NaviRouteCallback(CarMapNaviMainActivity activity, CarFavoriteReturnBean route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public final void onEnabled() {
        activity.selectedFavorite = route;
        activity.endName = route.addrName;
        activity.endLatLng = new LatLng(activity.selectedFavorite.lat, activity.selectedFavorite.lon);
        activity.showDestinationOnMap(activity.selectedFavorite);
    }
}
