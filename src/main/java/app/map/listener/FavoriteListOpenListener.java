/*
 * Click handler on the favorites main page that opens the favorites list page with a plain
 * startActivity, passing no extras.
 */
package app.map.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;
import com.syvato.toc.map.activity.CarMapFavoriteMainActivity;

/**
 * 收藏夹打开.
 */
public final class FavoriteListOpenListener implements View.OnClickListener {

    private final CarMapFavoriteMainActivity activity;

    public FavoriteListOpenListener(CarMapFavoriteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 进入收藏夹列表页面
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        // No request code is used, so returning from the list does not reach onActivityResult,
        // unlike the home and company entries.
        activity.startActivity(
                new Intent(activity, CarMapFavoriteListActivity.class));
    }
}
