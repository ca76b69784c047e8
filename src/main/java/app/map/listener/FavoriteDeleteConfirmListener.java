/*
 * Dialog button handler that confirms deleting the selected favorites. It clears every item's
 * delete mark, then, if anything is selected, joins the selected ids with commas and sends one
 * delete request through the MileagePresenter with a loading indicator and a TravelListCallback;
 * with nothing selected it only reloads the cached list. In both cases it toggles edit mode,
 * clears the selection and closes the dialog.
 */
package app.map.listener;

import android.content.DialogInterface;

import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapFavoriteListActivity;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.car.favorite.CarSettingRepository;
import app.map.presenter.MileagePresenter;
import app.map.presenter.TravelListCallback;

/**
 * 车辆地图收藏夹列表页删除点确认按钮.
 */
public final class FavoriteDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final CarMapFavoriteListActivity activity;

    public FavoriteDeleteConfirmListener(CarMapFavoriteListActivity activity) {
        this.activity = activity;
    }

    /**
     * 删除点确定操作
     *
     * @param dialog 对话框接口
     * @param which  按钮标志
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final CarMapFavoriteListActivity ac = activity;
        if (ac.favoriteList.size() > 0) {
            for (int i = 0; i < ac.favoriteList.size(); i++) {
                ac.favoriteList.get(i).statusDelete = false;
            }
        }
        if (ac.selectedItems.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < ac.selectedItems.size(); i++) {
                stringBuilder.append(ac.selectedItems.get(i).id).append(",");
            }
            // The trailing comma is cut off; e.g. ids 7 and 9 build "7,9," and send "7,9".
            String strIds = stringBuilder.substring(0, stringBuilder.length() - 1);
            AppLogger.logWithCaller(0, CarMapFavoriteListActivity.TAG, "strIds=" + strIds);
            MileagePresenter presenter = (MileagePresenter) ac.presenter;
            // The user id comes from the first selected item only.
            String userId = ac.selectedItems.get(0).userId;
            presenter.getView().showLoading("加载中...");
            presenter.subscribe(HttpManager.createApiService().delAddrCollections(userId, strIds, "APP"),
                    new TravelListCallback(presenter));
        } else {
            ac.setFavoriteList(CarSettingRepository.cachedItems);
        }
        ac.mTvRight.setText(R.string.car_favorite_mode_cancel);
        ac.isEditMode = !ac.isEditMode;
        // The selection is cleared after its ids were copied into strIds, so the request is
        // unaffected.
        ac.selectedItems.clear();
        dialog.dismiss();
    }
}
