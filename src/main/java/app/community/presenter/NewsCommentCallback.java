/*
 * Shows one page of a news article's comments, as a BestCommentBean, in the view of a
 * NewsDetailsPresenter; a failure shows the server message.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.BestCommentBean;

import app.network.client.ResultCallback;

public class NewsCommentCallback implements ResultCallback {
    public final NewsDetailsPresenter presenter;

    public NewsCommentCallback(NewsDetailsPresenter presenter) {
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
        // The cast runs before the view check, so the result must be a BestCommentBean even when
        // no view is attached.
        BestCommentBean bestCommentBean = (BestCommentBean) result;
        if (presenter.getView() != null) {
            presenter.getView().showBestComments(bestCommentBean);
        }
    }
}
