/*
 * Toggles the like on a topic row in PostListAdapter, sending an add or cancel request whose
 * callback updates the topic and refreshes the list.
 */
package app.community.comment;

import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.community.bean.PostsByTopic;

import app.ui.widget.ClickThrottle;
import app.session.SessionManager;
import app.network.ApiManager;

public class TopicLikeClickListener implements View.OnClickListener {

    public final PostListAdapter adapter;
    public final PostsByTopic topic;

    public TopicLikeClickListener(PostListAdapter adapter, PostsByTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps flagged by ClickThrottle.isFastClick are ignored.
        if (ClickThrottle.isFastClick()) return;

        // Without a logged-in session, logout is called and no request goes out.
        if (!SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
            return;
        }
        // An empty enjoy id means not liked, so a like is added; otherwise that id is sent to
        // cancel. Topics pass 0 here where comment listeners pass 1.
        if (TextUtils.isEmpty(topic.getEnjoyId())) {
            ApiManager.getMainClient().addEnjoy(topic.getId(), 0, new TopicLikeCallback(adapter, topic));
        } else {
            ApiManager.getMainClient().cancelEnjoy(topic.getEnjoyId(), topic.getId(), 0,
                    new TopicUnlikeCallback(adapter, topic));
        }
    }
}
