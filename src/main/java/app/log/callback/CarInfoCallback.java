package app.log.callback;

import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppLogger;

/**
 * The user's active car for the Me tab: cached per user ("ActVehicleInfo"), as the other car
 * requests do, and handed to the tab; a failure is only logged.
 */
public class CarInfoCallback extends ResultObserver<ResponseBean<CarInfo>> {

    public final HomePresenter presenter;

    public CarInfoCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseBean<CarInfo> result) {
        CarInfo carInfo = result.getData();
        // Cached under the user id plus "ActVehicleInfo". Without a logged-in user, nothing is
        // cached.
        LoginReturnBean login = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        if (login != null && login.mUserInfo != null) {
            if (carInfo == null) {
                // No active car removes the cached one, so a stale car is not read back.
                MMKV.defaultMMKV().remove(login.mUserInfo.mUserId + "ActVehicleInfo");
            } else {
                MMKV.defaultMMKV().encode(login.mUserInfo.mUserId + "ActVehicleInfo", carInfo);
            }
        }
        // The cache is updated even if the tab has gone. Only the display needs the view.
        if (presenter.getView2() != null) {
            presenter.getView2().showCarInfo(carInfo);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // The tab keeps whatever it showed before.
        AppLogger.log(3, presenter.tag, "getActVehicleInfo onFailure code = " + code + ", msg = " + msg);
    }
}
