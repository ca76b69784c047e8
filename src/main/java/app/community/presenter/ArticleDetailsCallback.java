/*
 * Relays the result of a post-details request to the view of a MediaUploadPresenter, and hides the
 * loading indicator whether the request succeeds or fails.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.PostDetailsBean;

import app.network.client.ResultCallback;

public class ArticleDetailsCallback implements ResultCallback {
    public final MediaUploadPresenter presenter;

    public ArticleDetailsCallback(MediaUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            // A failure still calls showPostInfo, passing null, so the view must handle a missing
            // post.
            presenter.getView().showPostInfo(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        PostDetailsBean bean = (PostDetailsBean) result;
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showPostInfo(bean);
        }
    }
}
