/*
 * Handles a tap on a CommentAdapter2 like button by toggling the like on the server. Repeated fast
 * taps are dropped, and for a signed-out user it calls logout and stops. Otherwise an empty
 * enjoyId means the comment is not yet liked, so an add request is sent; a present id is sent back
 * to cancel the like. The comment model changes only when the matching callback succeeds.
 */
package app.community.comment;

import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.community.bean.BestComment;

import app.network.ApiManager;
import app.session.SessionManager;
import app.ui.widget.ClickThrottle;

public class EnjoyClickListener implements View.OnClickListener {
    public final CommentAdapter2 adapter;
    public final BestComment comment;

    public EnjoyClickListener(CommentAdapter2 adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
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
        if (TextUtils.isEmpty(comment.getEnjoyId())) {
            ApiManager.getMainClient().addEnjoy(comment.getId(), 1, new CommentEnjoyAddCallback(adapter, comment));
        } else {
            ApiManager.getMainClient().cancelEnjoy(comment.getEnjoyId(), comment.getId(), 1, new CommentEnjoyRemoveCallback(adapter, comment));
        }
    }
}
