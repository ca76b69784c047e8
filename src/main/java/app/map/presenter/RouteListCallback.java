/*
 * Reports a response to a RoutePresenter's ItemListView. Both paths hide the loading indicator
 * first. A failure goes to showItemsWarning with its code and message, and a success passes the
 * parsed CarFavoriteReturnBean list to showAllItems.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

import okhttp3.ResponseBody;

public class RouteListCallback extends ResultObserver<ResponseBody> {

    public final RoutePresenter presenter;

    public RouteListCallback(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showItemsWarning(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        // Only getData() of the parsed ResponseBean reaches the view; any other envelope fields
        // are dropped here.
        ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
        }.getType());
        presenter.getView().showAllItems(bean.getData());
    }
}
