/*
 * Drives a news article screen: it loads the article behind a loading indicator, pages of the
 * newest comments and the best comments, and adds or cancels a like. Article and comment requests
 * go through adapters built from the repository, subscribed on the main client's community
 * service. Like and cancel use the client's enjoy calls with an ApiCallback. After a like the view
 * receives the new enjoy id with false, and after a cancel it receives null with true.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.NewsDetailsBean;

import com.syvato.toc.community.bean.BestComment;

import java.util.List;
import java.util.Objects;

import app.base.BasePresenter;
import app.community.callback.BestCommentBeanAltCallback;
import app.community.callback.NewsDetailsCallback;
import app.community.callback.ResponseSource;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.NewsDetailsView;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {
    public final ResponseSource repository;

    public NewsDetailsPresenter(ResponseSource repository) {
        this.repository = repository;
    }

    public void loadNewsDetails(String newsId) {
        // This call has no view check, so the view must be attached; both callbacks below hide the
        // indicator again.
        getView().showLoading("加载中...");
        ResponseSource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A failed load still calls showNewsDetails, with null, so the view must
                    // handle a missing article.
                    getView().showNewsDetails(null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                NewsDetailsBean bean = (NewsDetailsBean) result;
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showNewsDetails(bean);
                }
            }
        };
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        NewsDetailsCallback adapter = new NewsDetailsCallback(repository, callback);
        client.subscribe(client.communityService.getNewsDetail(newsId), adapter);
    }

    /**
     * Requests one page (10) of the article's newest comments.
     */
    public void loadNewsComments(String newsId, int page) {
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        // Results reach the view through NewsCommentCallback, which also shows any error message.
        BestCommentBeanAltCallback adapter = new BestCommentBeanAltCallback(repository, new NewsCommentCallback(this));
        client.subscribe(client.communityService.getNewComments(newsId, page, 10), adapter);
    }

    /**
     * Requests the article's best comments for the header.
     */
    public void loadBestComments(String newsId) {
        MainClient client = ApiManager.getMainClient();
        // No repository is involved: the raw List<BestComment> goes straight to showComments.
        client.subscribe(client.communityService.getBestComments(newsId), new ApiCallback<List<BestComment>>() {
            @Override
            public void onSuccess(List<BestComment> comments) {
                if (getView() != null) {
                    getView().showComments(comments);
                }
            }

            // Failures are dropped: no error is shown and the view keeps whatever comments it
            // already had.
            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Likes the article; the view gets the new enjoy id.
     */
    public void newsLike(String newsId) {
        MainClient client = ApiManager.getMainClient();
        client.addEnjoy(newsId, 0, new ApiCallback<EnjoyResult>() {
            @Override
            public void onSuccess(EnjoyResult result) {
                if (getView() != null) {
                    // The enjoy id becomes the state passed to the view; cancel takes this kind of
                    // id as its first argument.
                    getView().updateFollowState(result.getEnjoyId(), false);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        });
    }

    /**
     * Cancels the like enjoyId of the article.
     */
    public void cancel(String enjoyId, String newsId) {
        MainClient client = ApiManager.getMainClient();
        // Both outcomes are forwarded to NewsRefreshCallback, which ignores the EnjoyResult and
        // calls updateFollowState(null, true), or shows the error message.
        NewsRefreshCallback callback = new NewsRefreshCallback(this);
        client.cancelEnjoy(enjoyId, newsId, 0, new ApiCallback<EnjoyResult>() {
            @Override
            public void onSuccess(EnjoyResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
