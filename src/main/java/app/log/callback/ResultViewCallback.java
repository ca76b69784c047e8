/*
 * Parses the reply as a ResponseBean and sends its status code and message to the
 * ErrorReportView's showCodeError through onFailure. Success and refusal therefore reach the
 * screen the same way, and the view tells them apart by the code.
 */
package app.log.callback;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.log.view.ErrorReportView;
import okhttp3.ResponseBody;

/**
 * The WeChat binding's answer to its screen: status 0 when the account is bound, else the refusal.
 */
public class ResultViewCallback extends ResultObserver<ResponseBody> {

    public final BaseViewPresenter<ErrorReportView> presenter;

    public ResultViewCallback(BaseViewPresenter<ErrorReportView> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStringSuccess(String json) {
        ResponseBean bean = JsonUtils.fromJsonBean(json, ResponseBean.class);
        // Every parsed reply goes through onFailure, including a successful one.
        onFailure(bean.getStatus_code(), bean.getError_msg());
    }

    @Override
    public void onFailure(int code, String msg) {
        // Nothing is shown once the view is detached.
        if (presenter.getView2() != null) {
            presenter.getView2().hideLoading();
            presenter.getView2().showCodeError(code, msg);
        }
    }
}
