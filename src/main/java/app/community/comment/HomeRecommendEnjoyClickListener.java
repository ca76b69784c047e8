/*
 * Toggles the like on a home recommendation when its button is tapped. Fast repeat taps are
 * ignored, and for a signed-out user it calls logout and stops. Unlike the comment listeners, the
 * liked state comes from isUserEnjoy. Cancelling is left to the CommunityAdapter, while adding
 * goes straight to the API with a HomeRecommendEnjoyCallback.
 */
package app.community.comment;

import android.view.View;

import com.syvato.toc.community.bean.HomeRecommend;

import app.client.module.community.adapter.CommunityAdapter;
import app.network.ApiManager;
import app.session.SessionManager;
import app.ui.widget.ClickThrottle;

public class HomeRecommendEnjoyClickListener implements View.OnClickListener {
    public final CommunityAdapter adapter;
    public final HomeRecommend recommend;

    public HomeRecommendEnjoyClickListener(CommunityAdapter adapter, HomeRecommend recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
            return;
        }
        if (recommend.isUserEnjoy()) {
            adapter.cancelEnjoy(recommend);
        } else {
            ApiManager.getMainClient().addEnjoy(recommend.getId(), 0, new HomeRecommendEnjoyCallback(adapter, recommend));
        }
    }
}
