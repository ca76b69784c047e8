/*
 * Loads the latest detection result for a vehicle and shows it on a DetectionView. The request
 * comes from a CarApi service made by HttpManager with the VIN and token, and an inline observer
 * hides loading before either showing the data or reporting the failure code and message.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.car.callback.DetectionView;
import app.http.api.HttpManager;
import vehicle.account.LinkedCarRequestRepository;
import vehicle.api.CarApi;
import com.syvato.toc.car.bean.IntelligentDetectionListBean;

public class IntelligentDetectionPresenter extends BasePresenter<DetectionView> {

    public final LinkedCarRequestRepository model;

    public IntelligentDetectionPresenter(LinkedCarRequestRepository model) {
        this.model = model;
    }

    public void loadDetectionList(String vin, String token, boolean loading) {
        // Only the indicator is optional; hideLoading still runs on both outcomes, so a silent
        // refresh calls it with nothing shown.
        if (loading) getView2().showLoading("加载中...");
        subscribe(
                HttpManager.createService(CarApi.class).getLastCheckResult(vin, token),
                new ResultObserver() {
        @Override
            public void onSuccess(Object data) {
                ResponseBean<IntelligentDetectionListBean> response = (ResponseBean<IntelligentDetectionListBean>) data;
                getView2().hideLoading();
                getView2().showDetectionList(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView2().hideLoading();
                getView2().onDetectionFail(code, msg);
            }
        });
    }
}
