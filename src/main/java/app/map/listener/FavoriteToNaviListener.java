/*
 * Location-enabled callback that opens the navigation main page for one favorite chosen in the
 * list, flagging that it came from the list and attaching the item; the page is started for a
 * result with request code 101.
 */
package app.map.listener;

import android.content.Intent;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.common.LocationPermissionHelper;

public final class FavoriteToNaviListener implements LocationPermissionHelper.OnLocationEnabledListener {

    private final CarMapFavoriteListActivity activity;
    /**
     * Captured at construction, so it stays the tapped item even if favoriteList is later
     * replaced.
     */
    private final CarFavoriteReturnBean item;

    public FavoriteToNaviListener(CarMapFavoriteListActivity activity, CarFavoriteReturnBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onEnabled() {
        Intent intent = new Intent(activity, CarMapNaviMainActivity.class);
        intent.putExtra("extra_favorite_from_list", true);
        intent.putExtra("extra_favorite_item_common", item);
        activity.startActivityForResult(intent, 101);
    }
}
