/*
 * Takes the answer to a sex change and ends the profile screen's loading state in both outcomes;
 * on success the value given at construction goes to the view through setAreaCode, the reply body
 * left unread.
 */
package app.main.core.usercenter.presenter;

import app.base.ResultObserver;
import app.log.callback.UserInfoPresenter;
import okhttp3.ResponseBody;

/**
 * The sex edit's answer: the profile screen shows and caches the new value, or the error.
 */
public class SexUpdateObserver extends ResultObserver<ResponseBody> {

    public final UserInfoPresenter presenter;
    public final String sex;
    public final String accessToken;
    public final String userId;

    public SexUpdateObserver(UserInfoPresenter presenter, String sex, String accessToken, String userId) {
        this.presenter = presenter;
        this.sex = sex;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        presenter.getView2().setAreaCode(sex);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Loading is hidden before the error is shown, as in the success path.
        presenter.getView2().hideLoading();
        presenter.getView2().showRegionError(code, msg);
    }
}
