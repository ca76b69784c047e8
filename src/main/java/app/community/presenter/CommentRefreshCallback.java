/*
 * Reads a single-value JSON response as a string and passes it to updateFollowState with false on
 * the BestCommentListPresenter view; a failure shows the server message.
 */
package app.community.presenter;

import com.google.gson.JsonElement;

import app.network.client.ResultCallback;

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
        JsonElement response = (JsonElement) result;
        if (presenter.getView() != null) {
            // getAsString needs a JSON primitive or a one-element array, and a JSON object
            // response makes Gson throw here.
            String state = response.getAsString();
            presenter.getView().updateFollowState(state, false);
        }
    }
}
