/*
 * Dialog button handler that abandons editing on the favorites list page: it restores the list
 * from the repository cache, flips the edit flag, clears the selection and closes the dialog.
 */
package app.map.listener;

import android.content.DialogInterface;

import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

import app.car.favorite.CarSettingRepository;

/**
 * 车辆地图收藏夹列表页取消编辑操作.
 */
public final class FavoriteCancelEditListener implements DialogInterface.OnClickListener {

    private final CarMapFavoriteListActivity activity;

    public FavoriteCancelEditListener(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消编辑操作
     *
     * @param dialog 对话框
     * @param which  按钮标志
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final CarMapFavoriteListActivity ac = activity;
        ac.mTvRight.setText(R.string.car_favorite_mode_cancel);
        // The list is reset from CarSettingRepository.cachedItems rather than from the working
        // favoriteList.
        ac.setFavoriteList(CarSettingRepository.cachedItems);
        // Toggled rather than assigned, so the result depends on the current value.
        ac.isEditMode = !ac.isEditMode;
        ac.selectedItems.clear();
        dialog.dismiss();
    }
}
