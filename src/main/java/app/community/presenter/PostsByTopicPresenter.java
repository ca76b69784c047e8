/*
 * Loads a page of posts for a topic and shows the records and total count in the topic details
 * view. A PostsByTopicCallback built from the repository adapts the getPostsByTopic response. It
 * then passes the PostsByTopicBean to the callback here.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.PostsByTopicBean;

import app.base.BasePresenter;
import app.community.callback.PostsByTopicCallback;
import app.community.callback.TopicSource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.TopicDetailsView;

import java.util.Objects;

public class PostsByTopicPresenter extends BasePresenter<TopicDetailsView> {
    public final TopicSource repository;

    public PostsByTopicPresenter(TopicSource repository) {
        this.repository = repository;
    }

    /**
     * Arguments go to getPostsByTopic in the same page, size, topicId order, and no loading
     * indicator is used.
     */
    public void loadPostsByTopic(int page, int size, String topicId) {
        TopicSource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                PostsByTopicBean bean = (PostsByTopicBean) result;
                if (getView() != null) {
                    // The bean is split into its records and its total before it reaches the view.
                    getView().showTopicPosts(bean.getRecords(), bean.getTotal());
                }
            }
        };
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        PostsByTopicCallback adapter = new PostsByTopicCallback(repository, callback);
        client.subscribe(client.communityService.getPostsByTopic(page, size, topicId), adapter);
    }
}
