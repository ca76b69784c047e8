/*
 * Callback contract that delivers a car list, or an unbind failure carried as a single string.
 */
package app.car.callback;

import com.syvato.toc.common.bean.CarInfo;

import java.util.List;

import app.base.IBaseView;

public interface CarInfoView extends IBaseView {
    void showCarInfoList(List<CarInfo> list);

    void onUnbindFailure(String str);
}
