/*
 * Loads a page of a post's newest comments and shows them as hot comments in the post details
 * view. The request is getNewComments on the main client's community service. Its response goes
 * through a BestCommentItemCallback built from the repository, which forwards to the callback
 * here.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.BestCommentBean;

import java.util.Objects;

import app.base.BasePresenter;
import app.community.callback.BestCommentItemCallback;
import app.community.callback.ListSource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.PostDetailsView;

public class PostCommentsPresenter extends BasePresenter<PostDetailsView> {
    public final ListSource repository;

    public PostCommentsPresenter(ListSource repository) {
        this.repository = repository;
    }

    /**
     * This method neither shows nor hides a loading indicator, and failures reach showError only
     * when a view is attached.
     */
    public void loadComments(String postId, int page, int pageSize) {
        ListSource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BestCommentBean commentBean = (BestCommentBean) result;
                if (getView() != null) {
                    getView().showHotComments(commentBean);
                }
            }
        };
        // Throws before any request is made if the repository is null.
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        BestCommentItemCallback adapter = new BestCommentItemCallback(repository, callback);
        client.subscribe(client.communityService.getNewComments(postId, page, pageSize), adapter);
    }
}
