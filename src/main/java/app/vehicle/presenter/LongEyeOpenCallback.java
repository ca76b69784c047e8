/*
 * Handles a long-eye status response body for a GuardRecordPresenter's view. Failures go to
 * onLongEyeFail with their code. On success the body is parsed in two steps before
 * showLongEyeStatus receives the bean.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;

import com.syvato.toc.car.bean.OpenLongEyeBean;

import app.common.JsonUtils;

import okhttp3.ResponseBody;

/**
 * Converts the response data to an {@link OpenLongEyeBean} and shows it.
 */
public class LongEyeOpenCallback extends ResultObserver<ResponseBody> {
    public final GuardRecordPresenter presenter;

    public LongEyeOpenCallback(GuardRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onLongEyeFail(code, message);
    }

    @Override
    public void onStringSuccess(String s) {
        presenter.getView2().hideLoading();
        // The envelope is parsed with the raw ResponseBean class, so its data is not yet an
        // OpenLongEyeBean.
        ResponseBean data = (ResponseBean) JsonUtils.fromJson(s, ResponseBean.class);
        // The data is serialized back to JSON and parsed again as OpenLongEyeBean to get the typed
        // bean.
        OpenLongEyeBean info = (OpenLongEyeBean) JsonUtils.fromJson(JsonUtils.toJson(data.getData()), OpenLongEyeBean.class);
        presenter.getView2().showLongEyeStatus(info);
    }
}
