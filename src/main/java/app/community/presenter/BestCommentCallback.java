/*
 * Delivers a single BestComment to the view of a BestCommentListPresenter; on failure it only
 * hides the loading indicator and shows no error.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.BestComment;

import app.network.client.ResultCallback;

public class BestCommentCallback implements ResultCallback {
    public final BestCommentListPresenter presenter;

    public BestCommentCallback(BestCommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        // The null check stops a response that arrives with no attached view from touching the
        // view.
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }

    @Override
    public void onSuccess(Object result) {
        BestComment bestComment = (BestComment) result;
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showBestComment(bestComment);
        }
    }
}
