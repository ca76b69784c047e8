/*
 * Handler for the right-hand button of the favorites list page. When isEditMode is true it marks
 * every favorite for deletion, refreshes the adapter, changes the button text and flips the flag;
 * when false it shows the tip dialog if it exists and is not already showing.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

/**
 * 车辆地图收藏夹列表页编辑按钮点击.
 */
public final class FavoriteListEditListener implements View.OnClickListener {

    private final CarMapFavoriteListActivity activity;

    public FavoriteListEditListener(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    /**
     * 编辑模式下标记所有条目可删除，否则弹出删除对话框
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        final CarMapFavoriteListActivity ac = activity;
        if (ac.isEditMode) {
            if (ac.favoriteList.size() > 0) {
                for (int i = 0; i < ac.favoriteList.size(); i++) {
                    ac.favoriteList.get(i).statusDelete = true;
                }
                // The adapter is refreshed only when the list is non-empty, since otherwise
                // nothing changed.
                ac.adapter.notifyDataSetChanged();
            }
            ac.mTvRight.setText(R.string.car_favorite_mode_edit);
            ac.isEditMode = !ac.isEditMode;
        } else {
            if (ac.tipDialog != null && !ac.tipDialog.isDialogShowing()) {
                ac.tipDialog.showDialog();
            }
        }
    }
}
