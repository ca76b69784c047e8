/*
 * Toggles the like on a comment in CommentListAdapter, following the same steps as the
 * best-comment version but with EnjoyAddCallback and EnjoyRemoveCallback receiving the result.
 */
package app.community.comment;

import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.community.bean.BestComment;

import app.ui.widget.ClickThrottle;
import app.session.SessionManager;
import app.network.ApiManager;

public class CommentLikeClickListener implements View.OnClickListener {

    public final CommentListAdapter adapter;
    public final BestComment comment;

    public CommentLikeClickListener(CommentListAdapter adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ClickThrottle.isFastClick flags are dropped before the session is
        // checked.
        if (ClickThrottle.isFastClick()) return;

        if (!SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
            return;
        }
        // Whether the comment is liked is read from its enjoy id: empty adds a like, non-empty
        // cancels using that id.
        if (TextUtils.isEmpty(comment.getEnjoyId())) {
            ApiManager.getMainClient().addEnjoy(comment.getId(), 1, new EnjoyAddCallback(adapter, comment));
        } else {
            ApiManager.getMainClient().cancelEnjoy(comment.getEnjoyId(), comment.getId(), 1,
                    new EnjoyRemoveCallback(adapter, comment));
        }
    }
}
