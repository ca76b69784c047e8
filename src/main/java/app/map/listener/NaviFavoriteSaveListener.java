/*
 * Dialog confirm handler on the address search page: it closes the dialog and passes the current
 * user id, the label 其他, the favorite's name, detail and coordinates, the value 1 and the source
 * APP to VehiclePresenter.queryVehicle.
 */
package app.map.listener;

import android.content.DialogInterface;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.map.presenter.VehiclePresenter;

/**
 * 车辆地图地址搜索页面下保存收藏对话框确认按钮回调.
 */
public final class NaviFavoriteSaveListener implements DialogInterface.OnClickListener {

    private final CarMapNaviMainActivity activity;
    /**
     * Only addrName, addrDetail, lat and lon are read from this bean.
     */
    private final CarFavoriteReturnBean favorite;

    public NaviFavoriteSaveListener(CarMapNaviMainActivity activity, CarFavoriteReturnBean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    /**
     * 确定后的保存操作
     *
     * @param dialog 弹窗
     * @param which  弹窗标志
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarMapNaviMainActivity ac = activity;
        CarFavoriteReturnBean fa = favorite;
        dialog.dismiss();
        ((VehiclePresenter) activity.presenter).queryVehicle(ac.getUserInfo().mUserId,
                "其他",
                fa.addrName,
                fa.addrDetail,
                fa.lat,
                fa.lon,
                1,
                "APP");
    }
}
