/*
 * Reports a response to a RoutePresenter's ItemListView. Both paths first hide the loading
 * indicator. A failure then passes its code and message to showItemsError, and a success hands the
 * parsed list to showItems.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

import okhttp3.ResponseBody;

public class MileageListCallback extends ResultObserver<ResponseBody> {

    public final RoutePresenter presenter;

    public MileageListCallback(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showItemsError(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        // The anonymous TypeToken subclass keeps the full nested generic type for parsing, which a
        // plain class literal would lose to erasure.
        ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
        }.getType());
        presenter.getView().showItems(bean.getData());
    }
}
