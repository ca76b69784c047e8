/*
 * Queries a user's flow for a month and a travel-year hint for a FlowView. Both methods keep one
 * order: require the repository, build the Observable from a fresh API service, return early if it
 * is null, show the loading text, then subscribe an observer. That observer hides the text on
 * failure and, on success, parses the body text into a ResponseBean whose data goes to the view.
 */
package app.vehicle.presenter;

import android.util.Log;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.FlowView;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import com.syvato.toc.car.bean.FlowBean;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import vehicle.account.FlowRepository;

import java.util.Objects;

/**
 * @Description 流量查询
 */
public class FlowPresenter extends BasePresenter<FlowView> {

    /**
     * Both fetch methods throw NullPointerException before any request when this is null.
     */
    public final FlowRepository repository;

    public FlowPresenter(FlowRepository repository) {
        this.repository = repository;
    }

    public void fetchFlow(String id, String month) {
        Objects.requireNonNull(this.repository);
        Observable<ResponseBody> body = HttpManager.createApiService().getUserFlowByMonth(id, month);
        // A null Observable is only logged, and the return comes before showLoading, so the
        // loading text never appears without a request to end it.
        if (body == null) {
            AppLogger.logWithCaller(Log.DEBUG, tag, "getFlow: flowBody is null ");
            return;
        }
        getView2().showLoading("加载中...");
        subscribe(body, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onFlowFail(code, msg);
            }

            @Override
            public void onStringSuccess(String response) {
                ResponseBean<FlowBean> flowBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<FlowBean>>() {
                }.getType());
                // Success does not call hideLoading, unlike failure, so the indicator stays until
                // the view hides it.
                getView2().showFlow(flowBean.getData());
            }
        });
    }

    /**
     * Same steps as fetchFlow for a user's travel year; failures go to onFlowError instead of
     * onFlowFail, and the data is a plain string shown with showFlowHint.
     */
    public void fetchTravelYear(String userId) {
        Objects.requireNonNull(this.repository);
        Observable<ResponseBody> body = HttpManager.createApiService().getTravelYear(userId);
        if (body == null) {
            AppLogger.logWithCaller(Log.DEBUG, tag, "getTravelYear: travelYear is null ");
            return;
        }
        getView2().showLoading("加载中...");
        subscribe(body, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onFlowError(code, msg);
            }

            @Override
            public void onStringSuccess(String response) {
                ResponseBean<String> flowBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
                }.getType());
                getView2().showFlowHint(flowBean.getData());
            }
        });

    }
}
