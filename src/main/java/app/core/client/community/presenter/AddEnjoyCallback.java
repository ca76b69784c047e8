package app.core.client.community.presenter;

import app.community.presenter.PostCommentsPresenter;
import app.data.model.EnjoyResult;
import app.network.client.ResultCallback;

/**
 * After a post is liked, hands the returned enjoy id to the view as the new like state.
 */
public class AddEnjoyCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public AddEnjoyCallback(PostCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        // The view may be gone when the reply arrives, so each path checks it first.
        if (presenter.getView() != null) {
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The cast comes before the view check, so a wrong type throws even when the view is gone.
        EnjoyResult enjoyResult = (EnjoyResult) result;
        if (presenter.getView() != null) {
            presenter.getView().updateFollowState(enjoyResult.getEnjoyId(), false);
        }
    }
}
