/*
 * Reports a response to a VehiclePresenter's VehicleStatusView. Both paths first clear the loading
 * indicator. A failure goes to showStatusWarning with its code and message, and a success passes
 * the parsed CarFavoriteReturnBean list to appendStatusItems.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

import okhttp3.ResponseBody;

public class VehicleDayCallback extends ResultObserver<ResponseBody> {

    public final VehiclePresenter presenter;

    public VehicleDayCallback(VehiclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showStatusWarning(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        // The anonymous TypeToken keeps the nested list type so the payload is read as a list of
        // CarFavoriteReturnBean.
        ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
        }.getType());
        presenter.getView().appendStatusItems(bean.getData());
    }
}
