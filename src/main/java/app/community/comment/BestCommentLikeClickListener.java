/*
 * Toggles the like on one best comment shown by CommentAdapter: a click sends an add or cancel
 * request, and the matching callback later updates the comment and refreshes the adapter.
 */
package app.community.comment;

import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.community.bean.BestComment;

import app.ui.widget.ClickThrottle;
import app.session.SessionManager;
import app.network.ApiManager;

// 点赞事件
public class BestCommentLikeClickListener implements View.OnClickListener {

    public final CommentAdapter adapter;
    public final BestComment comment;

    public BestCommentLikeClickListener(CommentAdapter adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps flagged by ClickThrottle.isFastClick are dropped before any session
        // check.
        if (ClickThrottle.isFastClick()) return;
        // A signed-out user gets logout called and no request is sent.
        if (!SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
            return;
        }
        // An empty enjoy id means not yet liked, so a like is added; otherwise the stored id is
        // sent to cancel. Comments pass 1 here where topics pass 0.
        if (TextUtils.isEmpty(comment.getEnjoyId())) {
            ApiManager.getMainClient().addEnjoy(comment.getId(), 1, new CommentLikeCallback(adapter, comment));
        } else {
            ApiManager.getMainClient().cancelEnjoy(comment.getEnjoyId(), comment.getId(), 1,
                    new CommentUnlikeCallback(adapter, comment));
        }
    }
}
