/*
 * Reports a response to a MileagePresenter's VehicleListView. Both paths first clear the loading
 * indicator. A failure goes to showListWarning with its code and message, and a success passes the
 * parsed CarFavoriteReturnBean list to appendVehicleList.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

import okhttp3.ResponseBody;

public class TravelDayCallback extends ResultObserver<ResponseBody> {

    public final MileagePresenter presenter;

    public TravelDayCallback(MileagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showListWarning(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        // The TypeToken captures the nested list type so the data field is read as a list of
        // CarFavoriteReturnBean.
        ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
        }.getType());
        presenter.getView().appendVehicleList(bean.getData());
    }
}
