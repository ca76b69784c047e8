/*
 * Sends an address query with nine parameters through the API service's editAddrCollect call and
 * passes the parsed CarFavoriteReturnBean list to an ItemListView. The loading indicator is shown
 * before the request is built and hidden on both outcomes. A success goes to appendItems, and a
 * failure goes to showItemsFailure with its code and message.
 */
package app.map.presenter;

import com.google.gson.reflect.TypeToken;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.car.favorite.CarFavoriteReturnBean;
import app.http.api.HttpManager;
import app.map.model.RouteQueryModel;
import app.map.ui.ItemListView;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class RoutePresenter extends BasePresenter<ItemListView> {
    public final RouteQueryModel model;

    public RoutePresenter(RouteQueryModel model) {
        this.model = model;
    }

    public void queryRoute(String cityCode, String keywords, String latitude, String longitude, String radius,
                           double currentLat, double currentLon, int type, String carUuid) {
        getView().showLoading("加载中...");
        // Throws NullPointerException when the model is null, so no request is built without one.
        Objects.requireNonNull(model);
        Observable<ResponseBody> flowable = HttpManager.createApiService().editAddrCollect(cityCode, keywords, latitude, longitude, radius, currentLat, currentLon, type, carUuid);
        // subscribe comes from BasePresenter; getView() inside the observer is read when the
        // response arrives, not when the query starts.
        subscribe(flowable, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showItemsFailure(code, msg);
            }

            @Override
            public void onStringSuccess(String json) {
                getView().hideLoading();
                ResponseBean<List<CarFavoriteReturnBean>> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<List<CarFavoriteReturnBean>>>() {
                }.getType());
                getView().appendItems(bean.getData());
            }
        });
    }
}
