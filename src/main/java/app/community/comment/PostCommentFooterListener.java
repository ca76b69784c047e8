/*
 * Reply-list callbacks for PostBestCommentView: a footer tap finds the parent comment at parentPos
 * and reports its comment id to the view's listener, while a tap on a reply is ignored.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

public class PostCommentFooterListener implements CommentAdapter.ReplyListener {
    public final PostBestCommentView view;

    public PostCommentFooterListener(PostBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onMoreClick(int parentPos, int childPos) {
        // The child position is not needed, since only the parent comment's id is reported.
        BestComment comment = (BestComment) view.adapter.getItem(parentPos);
        if (comment != null) {
            PostBestCommentView.BestCommentListener listener = view.listener;
            if (listener != null) {
                listener.onMoreClick(comment.getCommentId());
            }
        }
    }

    @Override
    public void onReplyClick(int parentPos, int childPos) {

    }
}
