package app.core.client.community.presenter;

import app.community.presenter.PostCommentsPresenter;
import app.network.client.ResultCallback;

/**
 * After a post's like is cancelled, tells the view the like is gone.
 */
public class CancelEnjoyCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public CancelEnjoyCallback(PostCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.getView() != null) {
            presenter.getView().updateFollowState(null, true);
        }
    }
}
