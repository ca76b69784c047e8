/*
 * Result observer for a verification-code request on RegisterPresenter's view. A failure hides
 * loading and calls showFailure with the code and message. A success hides loading, parses the
 * body as ResponseBean<VerifyCodeBean> and shows its error_msg text.
 */
package app.login.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.bean.VerifyCodeBean;

import okhttp3.ResponseBody;

public class VerifyCodeCallback extends ResultObserver<ResponseBody> {

    public final RegisterPresenter presenter;

    public VerifyCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg) {

        presenter.getView2().hideLoading();
        presenter.getView2().showFailure(code, msg);
    }

    @SuppressWarnings({"ConstantConditions", "unused"})
    @Override
    public void onStringSuccess(String rawData) {
        presenter.getView2().hideLoading();
        // Parsed with a TypeToken so the data field becomes a VerifyCodeBean. On success, the
        // bean's error_msg is still the text displayed.
        ResponseBean<VerifyCodeBean> code = JsonUtils.fromJsonType(rawData, new TypeToken<ResponseBean<VerifyCodeBean>>() {
        }.getType());
        presenter.getView2().showText(code.getError_msg());
    }
}
