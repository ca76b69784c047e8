/*
 * Screen contract for favourite-bean vehicle lists, shown or appended, plus coded error and
 * warning callbacks.
 */
package app.map.ui;

import app.base.IBaseView;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

public interface VehicleListView extends IBaseView {
    void appendVehicleList(List<CarFavoriteReturnBean> list);

    void showListError(int i, String str);

    void showListWarning(int i, String str);

    void showVehicleList(List<CarFavoriteReturnBean> list);
}
