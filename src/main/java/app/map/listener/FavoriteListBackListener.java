/*
 * Click handler for the favorites list page's back button that delegates to the activity's
 * handleBackPressed, so the button reuses the activity's own back logic.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

/**
 * 收藏夹列表页返回按钮.
 */
public final class FavoriteListBackListener implements View.OnClickListener {

    private final CarMapFavoriteListActivity activity;

    public FavoriteListBackListener(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回按钮点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        activity.handleBackPressed();
    }
}
