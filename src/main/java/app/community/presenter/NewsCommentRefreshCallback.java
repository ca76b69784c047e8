package app.community.presenter;

import i.g.c.n_2;

import app.network.client.ResultCallback;

/**
 * Passes the state read from the response to the view with the false flag.
 */
public class NewsCommentRefreshCallback implements ResultCallback {
    public final NewsDetailsPresenter presenter;

    public NewsCommentRefreshCallback(NewsDetailsPresenter presenter) {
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
        n_2 response = (n_2) result;
        if (presenter.getView() != null) {
            // Read only while a view is attached; otherwise the response is dropped.
            String state = response.b();
            presenter.getView().updateFollowState(state, false);
        }
    }
}
