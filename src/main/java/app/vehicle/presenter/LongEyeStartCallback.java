/*
 * Handles a long-eye open response body for a GuardRecordPresenter's view. Failures pass only the
 * message to showLongEyeNotice and drop the code. On success the body is parsed in two steps for
 * showLongEyeOpen.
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
public class LongEyeStartCallback extends ResultObserver<ResponseBody> {
    public final GuardRecordPresenter presenter;

    public LongEyeStartCallback(GuardRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().showLongEyeNotice(message);
    }

    @Override
    public void onStringSuccess(String s) {
        presenter.getView2().hideLoading();
        // The envelope is parsed with the raw ResponseBean class, so its data is not yet an
        // OpenLongEyeBean.
        ResponseBean data = (ResponseBean) JsonUtils.fromJson(s, ResponseBean.class);
        // Serializing the data back to JSON and parsing it again as OpenLongEyeBean yields the
        // typed bean.
        OpenLongEyeBean info = (OpenLongEyeBean) JsonUtils.fromJson(JsonUtils.toJson(data.getData()), OpenLongEyeBean.class);
        presenter.getView2().showLongEyeOpen(info);
    }
}
