/*
 * Takes the answer to a birthday change and ends the profile screen's loading state either way; on
 * success the screen gets the birthday passed in at construction, since the reply body is not
 * read.
 */
package app.main.core.usercenter.presenter;

import app.base.ResultObserver;
import app.log.callback.UserInfoPresenter;
import okhttp3.ResponseBody;

/**
 * The birthday edit's answer: the profile screen shows and caches the new birthday, or the error.
 */
public class BirthdayUpdateObserver extends ResultObserver<ResponseBody> {

    public final UserInfoPresenter presenter;
    public final String birthday;
    public final String accessToken;
    public final String userId;

    public BirthdayUpdateObserver(UserInfoPresenter presenter, String birthday, String accessToken, String userId) {
        this.presenter = presenter;
        this.birthday = birthday;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        presenter.getView2().setBirthday(birthday);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures go to showRegionError, the same handler the region, sex and head-icon answers
        // use.
        presenter.getView2().hideLoading();
        presenter.getView2().showRegionError(code, msg);
    }
}
