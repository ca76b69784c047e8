package app.car.callback;

import com.syvato.toc.car.bean.CarOTAInfoBean;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.bean.TodoInfo;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import java.util.List;

import app.base.IBaseView;

public interface CarDetailView extends IBaseView {
    void onAction(int i, String str);

    void onActionFail(int i, String str);

    void onDetailError(int i, String str);

    void onDetailFail(int i, String str);

    void onHeadFail(int i, String str);

    void onLoadFail(int i, String str);

    void onPageError(int i, String str);

    void onPageFail(int i, String str);

    void onRefresh();

    void onStatusError(int i, String str);

    void onStatusFail(int i, String str);

    void onUpdateFail(int i, String str);

    void showCarInfo(CarInfo carInfo);

    /**
     * Delivers a page of cars along with an int and a String, the same pairing that showOtaInfo
     * and showTodoList use.
     */
    void showCarPage(int i, String str, List<CarInfo> list);

    void showCarsWithFlag(List<CarInfo> list, boolean z);

    void showControlCode(CarControlCodeReturnBean carControlCodeReturnBean);

    void showHint(String str);

    void showMessageDetail(MessageBean messageBean);

    /**
     * Pairs the notice text with the vin string, so an implementation can tell which car the
     * notice concerns.
     */
    void showNotice(String notice, String vin);

    void showOtaInfo(int i, String str, CarOTAInfoBean carOTAInfoBean);

    void showTodoList(int i, String str, List<TodoInfo> list);

    void showTravelInfo(TravelInfoByMonthReturnBean travelInfoByMonthReturnBean);

    void showVehicleStatus(VehicleStatusReturnBean vehicleStatusReturnBean);
}
