/*
 * Callback contract that delivers a car list plus a string, or a failure as an int/String pair.
 */
package app.car.callback;

import com.syvato.toc.common.bean.CarInfo;

import java.util.List;

import app.base.IBaseView;

public interface CarListView extends IBaseView {
    void showCarList(List<CarInfo> list, String str);

    void showFailure(int i, String str);
}
