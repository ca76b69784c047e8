/*
 * Extra-click callback for the favorites list adapter that ignores every extra click; the position
 * is unused and the stored activity is never read.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

import app.map.adapter.TravelDetailAdapter;

/**
 * 点击位置不处理.
 */
public final class FavoriteListCallback implements TravelDetailAdapter.OnExtraClickListener {

    public final CarMapFavoriteListActivity activity;

    public FavoriteListCallback(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtraClicked(int position) {
    }
}
