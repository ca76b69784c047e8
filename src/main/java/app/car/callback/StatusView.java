package app.car.callback;

import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.IBaseView;

/**
 * Status results, hints and refreshes come apart from the two failure kinds.
 */
public interface StatusView extends IBaseView {
    void onStatusAction(int i, String str);

    void onStatusHeadFail(int i, String str);

    void onStatusLoadFail(int i, String str);

    void onStatusRefresh();

    void showStatus(VehicleStatusReturnBean vehicleStatusReturnBean);

    void showStatusHint(String str);
}
