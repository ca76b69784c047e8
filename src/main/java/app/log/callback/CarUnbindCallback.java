/*
 * On a successful plain-text reply, loading ends and the nickname given at construction goes to
 * the view's setDistrictName. On a failure, loading ends and the code and message go to
 * showRegionError.
 */
package app.log.callback;

import app.base.ResultObserver;
import okhttp3.ResponseBody;

/**
 * The nickname edit's answer: the profile screen shows and caches the new nickname, or the error.
 */
public class CarUnbindCallback extends ResultObserver<ResponseBody> {

    public final UserInfoPresenter presenter;
    public final String nickname;
    public final String accessToken;
    public final String userId;

    public CarUnbindCallback(UserInfoPresenter presenter, String nickname, String accessToken, String userId) {
        this.presenter = presenter;
        this.nickname = nickname;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public void onStringSuccess(String json) {
        // The view is used without a null check, so the presenter must still hold its view when
        // the reply arrives.
        presenter.getView2().hideLoading();
        presenter.getView2().setDistrictName(nickname);
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        presenter.getView2().showRegionError(code, msg);
    }
}
