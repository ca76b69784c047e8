package app.community.presenter;

import i.g.c.n_2;

import app.network.client.ResultCallback;

/**
 * Reads the new state from the response and hands it to the view with the false flag.
 */
public class CommentRefreshCallback implements ResultCallback {
    public final BestCommentListPresenter presenter;

    public CommentRefreshCallback(BestCommentListPresenter presenter) {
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
            // Read only while a view is attached; with no view the response is dropped.
            String state = response.b();
            presenter.getView().updateFollowState(state, false);
        }
    }
}
