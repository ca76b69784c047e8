/*
 * View callbacks that show car details and the car's bind state.
 */
package app.log.view;

import app.base.IBaseView;

import com.syvato.toc.common.bean.CarInfo;

public interface CarView extends IBaseView {

    void showCarInfo(CarInfo carInfo);

    void setCarBindState(boolean isCarBlind);
}
