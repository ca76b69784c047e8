package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Callback for deleting several favourites at once; the reply carries the remaining list, which
 * replaces the shown one, and a failure shows a list error.
 */
public class FavoriteDeleteObserver extends ResultObserver<ResponseBody> {

    public final MileagePresenter presenter;

    public FavoriteDeleteObserver(MileagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().showListError(code, msg);
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView().hideLoading();
        ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
        }.getType());
        presenter.getView().showVehicleList(bean.getData());
    }
}
