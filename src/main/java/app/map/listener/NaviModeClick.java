/*
 * On click, passes the activity's homeFavorite to its handleFavoriteSelected; a null homeFavorite
 * is passed on as it is.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviModeClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public NaviModeClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CarMapNaviMainActivity activity = this.activity;
        activity.handleFavoriteSelected(activity.homeFavorite);
    }
}
