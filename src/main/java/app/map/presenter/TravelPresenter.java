/*
 * Loads travel data for one vehicle at three levels, day, month and year, each through its own API
 * call and its own TravelInfoView callbacks. Every method checks the model and builds the
 * observable. If the service returns null it logs at DEBUG and returns; otherwise it shows the
 * loading indicator and subscribes. Day and month responses are parsed into their own bean types,
 * while the year response carries a plain String payload.
 */
package app.map.presenter;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.TravelInfoByDayReturnBean;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.map.model.TravelQueryModel;
import app.map.ui.TravelInfoView;

import java.util.Objects;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * 行程
 */
public class TravelPresenter extends BasePresenter<TravelInfoView> {
    /**
     * Log tag from the simple class name, so it follows the class through a rename.
     */
    public final static String TAG = TravelPresenter.class.getSimpleName();
    public final TravelQueryModel model;

    public TravelPresenter(TravelQueryModel model) {
        this.model = model;
    }


    public void getTravelInfoByDay(String carUuid, String travelDate) {
        Objects.requireNonNull(model);
        Observable<ResponseBody> travelInfoByDay = HttpManager.createApiService().getTravelInfo(carUuid, travelDate);
        // Returning here, before showLoading, means a null observable never leaves a loading
        // indicator up with no callback to clear it.
        if (travelInfoByDay == null) {
            AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelInfoByDay: travelInfoByDay is null ");
            return;
        }
        getView().showLoading("加载中...");
        subscribe(travelInfoByDay, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showDayError(code, msg);
            }

            @Override
            public void onStringSuccess(String json) {
                // The generic type has to match the payload; day data is read as
                // TravelInfoByDayReturnBean and passed unchanged to showDayTravelInfo.
                ResponseBean<TravelInfoByDayReturnBean> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<TravelInfoByDayReturnBean>>() {
                }.getType());
                getView().showDayTravelInfo(bean.getData());
            }
        });
    }

    /**
     * Same flow as the day query, with travelDate sent to getTravelByMonth, month data read as
     * TravelInfoByMonthReturnBean and failures routed to showMonthError.
     */
    public void getTravelByMonth(String carUuid, String travelDate) {
        Objects.requireNonNull(model);
        Observable<ResponseBody> travelByMonth = HttpManager.createApiService().getTravelByMonth(carUuid, travelDate);
        if (travelByMonth == null) {
            AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelByMonth: travelByMonth is null ");
            return;
        }
        getView().showLoading("加载中...");
        subscribe(travelByMonth, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showMonthError(code, msg);
            }

            @Override
            public void onStringSuccess(String json) {
                ResponseBean<TravelInfoByMonthReturnBean> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<TravelInfoByMonthReturnBean>>() {
                }.getType());
                getView().showMonthTravelInfo(bean.getData());
            }
        });
    }

    /**
     * Takes only the vehicle id; the year payload is read as ResponseBean of String, its data goes
     * to showTravelMessage, and failures go to showTravelError.
     */
    public void getTravelYear(String carUuid) {
        Objects.requireNonNull(model);
        Observable<ResponseBody> travelYear = HttpManager.createApiService().getTravelYear(carUuid);
        if (travelYear == null) {
            AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelYear: travelYear is null ");
            return;
        }
        getView().showLoading("加载中...");
        subscribe(travelYear, new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showTravelError(code, msg);
            }

            @Override
            public void onStringSuccess(String json) {
                ResponseBean<String> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<String>>() {
                }.getType());
                getView().showTravelMessage(bean.getData());
            }
        });
    }
}
