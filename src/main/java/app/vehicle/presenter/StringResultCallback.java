/*
 * Delivers a string reply to the TravelPresenter's FeedbackView: both paths hide the loading text
 * first, failures go to onFeedbackFail and the parsed data string goes to showFeedbackNotice.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

public class StringResultCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final TravelPresenter presenter;

    public StringResultCallback(TravelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onFeedbackFail(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();

        // The TypeToken keeps the ResponseBean<String> type, so the data field is read as a
        // string; the envelope's status code and message are not used.
        ResponseBean<String> dataBean = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showFeedbackNotice(dataBean.getData());
    }
}
