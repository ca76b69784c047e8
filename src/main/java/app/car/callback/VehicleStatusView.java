package app.car.callback;

import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.IBaseView;

/**
 * Vehicle info arrives apart from the coded action, error, failure and result callbacks.
 */
public interface VehicleStatusView extends IBaseView {
    void onVehicleAction(int i, String str);

    void onVehicleError(int i, String str);

    void onVehicleFail(int i, String str);

    void onVehicleRefresh();

    void onVehicleResult(int i, String str);

    void showVehicleInfo(VehicleStatusReturnBean vehicleStatusReturnBean);
}
