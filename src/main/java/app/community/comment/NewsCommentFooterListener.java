/*
 * Handles reply-list callbacks for NewsBestCommentView: tapping a reply does nothing, and tapping
 * the footer looks up the parent comment by row position and reports its comment id to the view's
 * listener.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

public class NewsCommentFooterListener implements CommentAdapter.ReplyListener {
    public final NewsBestCommentView view;

    public NewsCommentFooterListener(NewsBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onReplyClick(int parentPos, int childPos) {

    }

    @Override
    public void onMoreClick(int parentPos, int childPos) {
        // Only the parent row matters here; childPos is not used.
        BestComment comment = (BestComment) view.adapter.getItem(parentPos);
        NewsBestCommentView.BestCommentListener listener = view.listener;
        if (listener != null && comment != null) {
            listener.onMoreClick(comment.getCommentId());
        }
    }
}
