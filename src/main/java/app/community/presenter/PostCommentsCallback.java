/*
 * Passes a list result to showComments on the PostCommentsPresenter view, or the error message on
 * failure; it never touches a loading indicator.
 */
package app.community.presenter;

import java.util.List;

import app.network.client.ResultCallback;

public class PostCommentsCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public PostCommentsCallback(PostCommentsPresenter presenter) {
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
        // The result is cast to a raw List with no element check, and a non-List result throws
        // before the view check.
        List comments = (List) result;
        if (presenter.getView() != null) {
            presenter.getView().showComments(comments);
        }
    }
}
