/*
 * Item callback for the favorites list: it looks up the tapped favorite, starts a location
 * permission check and registers a FavoriteToNaviListener for that favorite.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.map.adapter.TravelDetailAdapter;

/**
 * item点击
 */
public final class FavoriteItemClickCallback implements TravelDetailAdapter.OnItemSelectListener {

    private final CarMapFavoriteListActivity activity;

    public FavoriteItemClickCallback(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        final CarFavoriteReturnBean item = activity.favoriteList.get(position);
        activity.addressCollector.checkLocationPermission();
        // Set after checkLocationPermission returns, so the helper must call its listener later,
        // not during that call.
        activity.addressCollector.listener = new FavoriteToNaviListener(activity, item);
    }
}
