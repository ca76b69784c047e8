/*
 * Reads a single-value JSON response as a string and passes it to updateFollowState with false on
 * the NewsDetailsPresenter view; a failure shows the error.
 */
package app.community.presenter;

import com.google.gson.JsonElement;

import app.network.client.ResultCallback;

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
        JsonElement response = (JsonElement) result;
        if (presenter.getView() != null) {
            // Gson's getAsString throws on a JSON object, so the response must hold one plain
            // value.
            String state = response.getAsString();
            presenter.getView().updateFollowState(state, false);
        }
    }
}
