/*
 * For a PostCommentsPresenter, turns any successful response into updateFollowState(null, true) on
 * the view and any failure into showError with the server message.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class ListReloadCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public ListReloadCallback(PostCommentsPresenter presenter) {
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
        // The result is not read; only the fact that the request succeeded matters.
        if (presenter.getView() != null) {
            presenter.getView().updateFollowState(null, true);
        }
    }
}
