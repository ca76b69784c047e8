/*
 * Loads pages of community records for a home recommendation view, either from the general
 * recommendation feed or filtered by a tag key. Each method builds a callback that updates the
 * view and wraps it in an adapter built from the repository. It then subscribes that adapter to
 * the matching community service call on the main client.
 */
package app.community.presenter;

import java.util.List;
import java.util.Objects;

import app.base.BasePresenter;
import app.community.callback.CommunityRecordsCallback;
import app.community.callback.CommunityRecordsListCallback;
import app.community.callback.CommunitySource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.HomeRecommendView;

public class ListPresenter extends BasePresenter<HomeRecommendView> {
    public final CommunitySource repository;

    public ListPresenter(CommunitySource repository) {
        this.repository = repository;
    }

    /**
     * showLoading decides both whether the indicator is shown here and whether either callback
     * hides it, so the two stay paired.
     */
    public void loadList(int page, int size, boolean showLoading) {
        if (showLoading) {
            // This getView() call has no null check, so the view must be attached when loadList
            // runs.
            getView().showLoading("加载中...");
        }
        CommunitySource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    if (showLoading) {
                        getView().hideLoading();
                    }
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                List recommendations = (List) result;
                if (getView() != null) {
                    if (showLoading) {
                        getView().hideLoading();
                    }
                    getView().showRecommendations(recommendations);
                }
            }
        };
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        CommunityRecordsCallback adapter = new CommunityRecordsCallback(repository, callback);
        // The third argument of getRecommendCommunity is null on every call from this method.
        client.subscribe(client.communityService.getRecommendCommunity(page, size, null), adapter);
    }

    /**
     * Unlike loadList, this method never shows a loading indicator but hides it in both outcomes.
     * key goes to getRecommendByTag, and the adapter is a CommunityRecordsListCallback instead of
     * a CommunityRecordsCallback.
     */
    public void loadListPage(int page, int size, String key) {
        CommunitySource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                List recommendations = (List) result;
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showRecommendations(recommendations);
                }
            }
        };
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        CommunityRecordsListCallback adapter = new CommunityRecordsListCallback(repository, callback);
        client.subscribe(client.communityService.getRecommendByTag(page, size, key), adapter);
    }
}
