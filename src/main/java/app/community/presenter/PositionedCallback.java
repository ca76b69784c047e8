/*
 * Finishes a request tied to one list position for a BestCommentListPresenter. Both outcomes hide
 * the loading indicator; success calls updateCommentCount with the position, and failure shows the
 * message.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class PositionedCallback implements ResultCallback {
    public final BestCommentListPresenter presenter;
    /**
     * Fixed at construction; the response is never read, so this is the only data passed on.
     */
    public final int position;

    public PositionedCallback(BestCommentListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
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
            presenter.getView().updateCommentCount(position);
        }
    }
}
