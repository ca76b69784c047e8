/*
 * Reports a finished request for a BestCommentListPresenter: success calls updateFollowState(null,
 * true), and failure shows the server message.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class CommentsReloadCallback implements ResultCallback {
    public final BestCommentListPresenter presenter;

    public CommentsReloadCallback(BestCommentListPresenter presenter) {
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
