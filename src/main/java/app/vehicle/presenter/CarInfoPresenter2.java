/*
 * Runs four vehicle requests for a CarDetailView, each subscribed with an anonymous ResultObserver
 * whose failure and success paths call matching view methods. fetchCarInfo also caches the active
 * vehicle and its VIN in the default MMKV store, and removes both on failure. fetchCarInfo and
 * fetchVehicleStatus share the loadingShown flag that decides when the loading text appears.
 * fetchCarInfo, fetchCarList and fetchVehicleStatus require the repository to be a non-null
 * RelativesRepository, while every request is built from HttpManager services.
 */
package app.vehicle.presenter;

import app.common.CommonUtils;
import android.text.TextUtils;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import okhttp3.ResponseBody;
import app.car.callback.CarDetailView;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.http.api.ApiService;
import app.http.api.HttpManager;
import app.vehicle.api.RelativesAccountApi;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

import vehicle.account.RelativesRepository;
import vehicle.api.CarApi;

public class CarInfoPresenter2 extends BasePresenter<CarDetailView> {
    /**
     * Starts true; fetchCarInfo shows the loading text only while it is false, fetchVehicleStatus
     * only while it is true, and nothing in this class sets it back to true.
     */
    public boolean loadingShown = true;

    /**
     * The casts in three methods make any other implementation throw ClassCastException, and a
     * null repository throws NullPointerException, before a request is made.
     */
    public final RelativesAccountApi repository;

    public CarInfoPresenter2(RelativesAccountApi repository) {
        this.repository = repository;
    }

    /**
     * Offline, it only sets loadingShown to false. Example: the first online call finds the flag
     * true and shows no loading text; after one offline call, the next online call shows it.
     */
    public void fetchCarInfo(String userId) {
        if (!CommonUtils.isNetworkAvailable(BaseApplication.context)) {
            loadingShown = false;
            return;
        }

        if (!loadingShown) {
            getView2().showLoading("加载中...");
        }
        // the repository is expected to be the concrete RelativesRepository
        Objects.requireNonNull((RelativesRepository) repository);
        subscribe(HttpManager.createService(ApiService.class).getActVehicleInfo(userId), new ResultObserver() {
            @Override
            public void onFailure(int code, String message) {
                // A reply that arrives after the view is detached is logged and leaves both the
                // cache and the view untouched.
                if (getView2() == null) {
                    AppLogger.logWithCaller(0, tag, "getView() is null");
                    return;
                }

                // Without a stored LoginReturnBean the user id is unknown, so neither cached entry
                // is removed.
                LoginReturnBean accountUser = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                if (accountUser != null) {
                    MMKV.defaultMMKV().remove("extra_car_vin");
                    MMKV.defaultMMKV().remove(accountUser.mUserInfo.mUserId + "ActVehicleInfo");
                }

                getView2().hideLoading();
                getView2().onDetailFail(code, message);
            }

            @Override
            public void onSuccess(Object t) {
                ResponseBean<CarInfo> carInfoResponseBean = (ResponseBean<CarInfo>) t;
                if (getView2() == null) {
                    AppLogger.logWithCaller(0, tag, "getView() is null");
                    return;
                }

                getView2().hideLoading();
                CarInfo carInfoList = carInfoResponseBean.getData();

                LoginReturnBean accountUser = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                if (accountUser != null && carInfoList != null) {
                    // The vin and vehicle are cached under a key built from the user id plus
                    // "ActVehicleInfo", matching the removal on failure. A null data field skips
                    // the cache.
                    MMKV.defaultMMKV().encode("extra_car_vin", carInfoList.vin);
                    MMKV.defaultMMKV().encode(accountUser.mUserInfo.mUserId + "ActVehicleInfo", carInfoList);
                }

                // The view gets the data even when it is null or no login is stored; only the
                // caching depends on those.
                getView2().showCarInfo(carInfoList);
            }
        });
    }


    /**
     * An empty or null month is logged and no request is sent; this method never shows or hides
     * the loading text.
     */
    public void fetchTravelByMonth(String userId, String month) {
        if (TextUtils.isEmpty(month)) {
            AppLogger.logWithCaller(0, tag, "getTravelByMonth: month is null ");
            return;
        }
        subscribe(HttpManager.createApiService().getTravelByMonth(userId, month), new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String message) {
                getView2().onUpdateFail(code, message);
            }

            @Override
            public void onStringSuccess(String response) {
                ResponseBean<TravelInfoByMonthReturnBean> dataBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<TravelInfoByMonthReturnBean>>() {
                }.getType());
                // Only the data field reaches the view; the envelope's status code and message are
                // not read.
                getView2().showTravelInfo(dataBean.getData());
            }
        });
    }

    /**
     * withAll plays no part in the request; it is passed unchanged to showCarsWithFlag along with
     * the list.
     */
    public void fetchCarList(String vin, boolean withAll) {
        getView2().showLoading("加载中...");
        Objects.requireNonNull((RelativesRepository) repository);
        subscribe(HttpManager.createService(CarApi.class).getVehicleInfo(vin), new ResultObserver() {

            @Override
            public void onFailure(int code, String message) {
                getView2().hideLoading();
                getView2().onDetailFail(code, message);
            }

            @Override
            public void onSuccess(Object t) {
                ResponseBean data = (ResponseBean) t;
                getView2().hideLoading();
                // The data field is cast to a raw List, so a null data field passes through to the
                // view as null.
                getView2().showCarsWithFlag((List) data.getData(), withAll);
            }
        });
    }

    /**
     * Shows the loading text only while loadingShown is true and clears the flag at once, so it
     * appears at most once per presenter; failures go to onHeadFail rather than onDetailFail.
     */
    public void fetchVehicleStatus(String token, int drivingId, int type, String isCommon) {
        if (loadingShown  ) {
            loadingShown = false;
            getView2().showLoading("加载中...");
        }

        Objects.requireNonNull((RelativesRepository) repository);
        subscribe(HttpManager.createApiService().getVehicleStatus(token, drivingId, type, isCommon), new ResultObserver<ResponseBody>() {
            @Override
            public void onFailure(int code, String message) {
                getView2().onHeadFail(code, message);
            }

            @Override
            public void onStringSuccess(String response) {
                ResponseBean<VehicleStatusReturnBean> accountVehicleStatusBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
                }.getType());
                getView2().showVehicleStatus(accountVehicleStatusBean.getData());
            }
        });
    }

}
