/*
 * View callback that receives the list of home recommendations to show.
 */
package app.community;

import com.syvato.toc.community.bean.HomeRecommend;

import app.base.IBaseView;

import java.util.List;

public interface HomeRecommendView extends IBaseView {
    void showRecommendations(List<HomeRecommend> recommendList);
}
