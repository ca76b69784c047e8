/*
 * Runs three vehicle requests for a StatusView: checking a safety code for binding, submitting a
 * vehicle request, and loading the vehicle status page. Each shows a loading indicator, subscribes
 * an inline observer that reads the raw body string, and hides the indicator on both outcomes
 * before calling a view method specific to that request and outcome. The two write requests set
 * the MMKV safety-code flag once they succeed.
 */
package app.vehicle.presenter;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.StatusView;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.vehicle.api.BindingApi;
import okhttp3.ResponseBody;
import vehicle.account.CarRequestRepository;

public class SafetyCodePresenter extends BasePresenter<StatusView> {

    public final BindingApi repository;

    public SafetyCodePresenter(BindingApi repository){
        this.repository = repository;
    }

    /**
     * On success the view is told to refresh and the flag is stored; the body text itself is not
     * read.
     */
    public void verifySafetyCode(String code, String vin) {
        getView2().showLoading("加载中...");
        subscribe(repository.requestBinding(code, vin), new ResultObserver<ResponseBody>() {
            @Override
            public void onStringSuccess(String result) {
                getView2().hideLoading();
                getView2().onStatusRefresh();
                MMKV.defaultMMKV().encode("safety_code_checked", true);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onStatusAction(code, msg);
            }
        });
    }

    public void submitVehicleRequest(String vin, String plateNO, String sourceDeviceType, int type, int registStatus, String description) {
        getView2().showLoading("加载中...");
        // The sixth argument of submitRequest is passed as null.
        subscribe(((CarRequestRepository) repository).submitRequest(vin, plateNO, sourceDeviceType, type, registStatus, null, description), new ResultObserver<ResponseBody>() {
            @Override
            public void onStringSuccess(String result) {
                getView2().hideLoading();
                // The raw response string is shown as the hint without parsing.
                getView2().showStatusHint(result);
                MMKV.defaultMMKV().encode("safety_code_checked", true);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onStatusLoadFail(code, msg);
            }
        });
    }

    /**
     * index and size go straight to getVehicleStatus with the VIN and token; unlike the other two
     * methods this request comes from HttpManager's API service rather than the held repository.
     */
    public void loadVehicleStatus(String vin, int index, int size, String token) {
        getView2().showLoading("加载中...");
        subscribe(HttpManager.createApiService().getVehicleStatus(vin, index, size, token), new ResultObserver<ResponseBody>() {
            @Override
            public void onStringSuccess(String result) {
                getView2().hideLoading();
                ResponseBean<VehicleStatusReturnBean> bs = (ResponseBean<VehicleStatusReturnBean>) JsonUtils.fromJsonType(result, new TypeToken<ResponseBean<VehicleStatusReturnBean>>() {
                }.getType());
                getView2().showStatus(bs.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onStatusHeadFail(code, msg);
            }
        });
    }
}
