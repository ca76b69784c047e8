/*
 * Queries relatives for a RelativesQueryView through the injected RelativesApi, the only presenter
 * in these files that builds its request from its repository.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.RelativesQueryView;
import app.vehicle.api.RelativesApi;

import java.util.List;

public class TravelListPresenter extends BasePresenter<RelativesQueryView> {

    public final RelativesApi repository;

    public TravelListPresenter(RelativesApi repository) {
        this.repository = repository;
    }

    /**
     * Shows the loading text, subscribes to queryRelatives with both ids as given, and hides the
     * text on either outcome before calling the view.
     */
    public void fetchList(String userId, String resultId) {
        getView2().showLoading("加载中...");
        subscribe(repository.queryRelatives(userId, resultId), new ResultObserver() {
            @Override
            public void onFailure(int code, String message) {
                getView2().hideLoading();
                getView2().onQueryFail(code, message);
            }


            @Override
            public void onSuccess(Object t) {
                ResponseBean data = (ResponseBean) t;
                getView2().hideLoading();
                // The data field is cast to a raw List, so a null data field reaches
                // showRelativesQuery as null.
                getView2().showRelativesQuery((List) data.getData());
            }
        });
    }
}
