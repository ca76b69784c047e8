/*
 * Shows a topic's details in the view of a PostsByTopicPresenter; on failure it only hides the
 * loading indicator, so no error message appears.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.TopicDetailsBean;

import app.network.client.ResultCallback;

public class TopicDetailsCallback implements ResultCallback {
    public final PostsByTopicPresenter presenter;

    public TopicDetailsCallback(PostsByTopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a TopicDetailsBean, since the cast happens before the view check.
        TopicDetailsBean bean = (TopicDetailsBean) result;
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showTopicDetails(bean);
        }
    }
}
