package app.log.callback;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

/**
 * The message deletion's answer to the message list: status 0 when the message is deleted, else the refusal.
 */
public class ViewStatusCallback extends ResultObserver<ResponseBody> {

    public final MessageListPresenter presenter;

    public ViewStatusCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStringSuccess(String json) {
        ResponseBean bean = JsonUtils.fromJsonBean(json, ResponseBean.class);
        // Every parsed answer, deletion included, goes through onFailure; the view tells them
        // apart by status code, 0 meaning deleted.
        onFailure(bean.getStatus_code(), bean.getError_msg());
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.getView2() != null) {
            presenter.getView2().hideLoading();
            presenter.getView2().showCodeError(code, msg);
        }
    }
}
