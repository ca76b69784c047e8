/*
 * Screen contract for a presenter to push a vehicle status bean and favourite-bean lists to show
 * or append, plus a plain message and coded outcomes: errors, failures, notices, timeouts and
 * warnings, each with a message.
 */
package app.map.ui;

import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.IBaseView;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

public interface VehicleStatusView extends IBaseView {
    void showAllStatusItems(List<CarFavoriteReturnBean> list);

    void showStatusError(int i, String str);

    void showStatusFailure(int i, String str);

    void showStatusItems(List<CarFavoriteReturnBean> list);

    void showStatusMessage(String str);

    void showStatusNotice(int i, String str);

    void showStatusTimeout(int i, String str);

    void showStatusWarning(int i, String str);

    void appendStatusItems(List<CarFavoriteReturnBean> list);

    void showVehicleStatus(VehicleStatusReturnBean vehicleStatusReturnBean);

}
