/*
 * Reads a single-value JSON response as a string and passes it to updateFollowState with false on
 * the PostCommentsPresenter view; a failure shows the message.
 */
package app.community.presenter;

import com.google.gson.JsonElement;

import app.network.client.ResultCallback;

public class ListUpdateCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public ListUpdateCallback(PostCommentsPresenter presenter) {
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
            // Gson's getAsString fails on a JSON object, so the response must be a primitive or a
            // one-element array.
            String state = response.getAsString();
            presenter.getView().updateFollowState(state, false);
        }
    }
}
