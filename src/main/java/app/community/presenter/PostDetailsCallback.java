/*
 * Shows a post's details in the view of a PostCommentsPresenter, hiding the loading indicator
 * first in both outcomes; a failure shows the message.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.PostDetailsBean;

import app.network.client.ResultCallback;

public class PostDetailsCallback implements ResultCallback {
    public final PostCommentsPresenter presenter;

    public PostDetailsCallback(PostCommentsPresenter presenter) {
        this.presenter = presenter;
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
        // The result must be a PostDetailsBean, since the cast runs before the view is checked.
        PostDetailsBean bean = (PostDetailsBean) result;
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showPostDetails(bean);
        }
    }
}
