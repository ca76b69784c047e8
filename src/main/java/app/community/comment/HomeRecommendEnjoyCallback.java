package app.community.comment;

import com.syvato.toc.community.bean.HomeRecommend;

import app.client.module.community.adapter.CommunityAdapter;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;

/**
 * After a feed post is liked, marks it liked with the returned enjoy id and adds one to its count.
 */
public class HomeRecommendEnjoyCallback extends ApiCallback {
    public final CommunityAdapter adapter;
    public final HomeRecommend recommend;

    public HomeRecommendEnjoyCallback(CommunityAdapter adapter, HomeRecommend recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onSuccess(Object data) {
        EnjoyResult result = (EnjoyResult) data;
        recommend.setUserEnjoy(true);
        recommend.setEnjoyId(result.getEnjoyId());
        // The count is raised here, not refetched from the server.
        recommend.setPostEnjoyCount(recommend.getPostEnjoyCount() + 1);
        // The whole list is rebound because the post's position is not known here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
