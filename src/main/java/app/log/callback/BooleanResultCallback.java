package app.log.callback;

import app.base.ResultObserver;
import app.http.api.ResultCallback;

/**
 * End of the nickname checks: a sensitive word reports true, a free nickname false, a refused one
 * false with the server's message.
 */
public class BooleanResultCallback extends ResultObserver<Object> {

    public final UserInfoPresenter presenter;
    public final ResultCallback callback;

    public BooleanResultCallback(UserInfoPresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object sensitive) {
        presenter.getView2().hideLoading();
        // Only a Boolean TRUE counts as sensitive. Null or any other data gives false.
        callback.onResult(Boolean.TRUE.equals(sensitive), "");
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        // A reply handled as plain text counts as a free nickname.
        callback.onResult(false, "");
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
        // The server's message is passed on only in this case.
        callback.onResult(false, msg);
    }
}
