/*
 * Takes the answer to a head-icon change and ends the profile screen's loading state on either
 * outcome; success hands the URL given at construction to the view, and the reply body is not
 * parsed.
 */
package app.main.core.usercenter.presenter;

import app.base.ResultObserver;
import app.log.callback.UserInfoPresenter;
import okhttp3.ResponseBody;

/**
 * The head-icon edit's answer: the profile screen shows and caches the new avatar, or the error.
 */
public class HeadIconUpdateObserver extends ResultObserver<ResponseBody> {

    public final UserInfoPresenter presenter;
    public final String headIconUrl;
    public final String accessToken;
    public final String userId;

    public HeadIconUpdateObserver(UserInfoPresenter presenter, String headIconUrl, String accessToken, String userId) {
        this.presenter = presenter;
        this.headIconUrl = headIconUrl;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        presenter.getView2().setProvinceName(headIconUrl);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the server's code and message reach showRegionError unchanged.
        presenter.getView2().hideLoading();
        presenter.getView2().showRegionError(code, msg);
    }
}
