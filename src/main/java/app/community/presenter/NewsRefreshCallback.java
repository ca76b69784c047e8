/*
 * For a NewsDetailsPresenter, turns a successful response into updateFollowState(null, true) on
 * the view and a failure into showError.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class NewsRefreshCallback implements ResultCallback {
    public final NewsDetailsPresenter presenter;

    public NewsRefreshCallback(NewsDetailsPresenter presenter) {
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
        // The result is not read, so only success itself matters.
        if (presenter.getView() != null) {
            presenter.getView().updateFollowState(null, true);
        }
    }
}
