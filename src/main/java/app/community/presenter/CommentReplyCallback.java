/*
 * Finishes a request for a PostCommentsPresenter and hides the loading indicator in both outcomes;
 * success hands the key and value given at construction to showFailure.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class CommentReplyCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;
    /**
     * key and value are never sent anywhere; they only come back to the view when the request
     * succeeds.
     */
    public final String key;
    public final String value;

    public CommentReplyCallback(PostCommentsPresenter presenter, String key, String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showFailure(key, value);
        }
    }
}
