/*
 * Loads a page of replies to a post and shows them in the view as a BestCommentBean. The raw
 * network response goes through a BestCommentBeanCallback built from the repository. That adapter
 * forwards to the anonymous callback here, which only checks the view and picks the show method.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.BestCommentBean;

import app.base.BasePresenter;
import app.community.callback.ArticleSource;
import app.community.callback.BestCommentBeanCallback;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.BestCommentView;

import java.util.Objects;

public class BestCommentListPresenter extends BasePresenter<BestCommentView> {
    public final ArticleSource repository;

    public BestCommentListPresenter(ArticleSource repository) {
        this.repository = repository;
    }

    /**
     * page and pageSize go unchanged into getAllReplies, and this method neither shows nor hides a
     * loading indicator.
     */
    public void loadBestComments(String postId, int page, int pageSize) {
        ArticleSource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BestCommentBean bestCommentBean = (BestCommentBean) result;
                if (getView() != null) {
                    getView().showBestCommentList(bestCommentBean);
                }
            }
        };
        // Throws a NullPointerException before any request is sent if the presenter was built
        // without a repository.
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        BestCommentBeanCallback adapter = new BestCommentBeanCallback(repository, callback);
        client.subscribe(client.communityService.getAllReplies(postId, page, pageSize), adapter);
    }
}
