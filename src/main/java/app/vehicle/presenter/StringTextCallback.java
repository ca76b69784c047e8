/*
 * Same shape as StringResultCallback for the TravelPresenter's FeedbackView, but failures go to
 * onFeedbackError and the parsed data string goes to showFeedbackAlert.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

public class StringTextCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final TravelPresenter presenter;

    public StringTextCallback(TravelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.getView2().hideLoading();
        presenter.getView2().onFeedbackError(code, message);
    }

    @Override
    public void onStringSuccess(String response) {
        presenter.getView2().hideLoading();
        // Only the data string reaches the view; the status code and error message in the envelope
        // are not read.
        ResponseBean<String> info = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
        }.getType());
        presenter.getView2().showFeedbackAlert(info.getData());
    }
}
