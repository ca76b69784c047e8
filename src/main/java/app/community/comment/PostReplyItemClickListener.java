/*
 * Routes taps in a reply list of CommentListAdapter to its replyListener: the item marked with
 * CommentAdapter's footer marker triggers onReplyRemoved, every other reply onReplyInserted, both
 * with the parent row and child positions.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

import app.ui.picker.BaseRecyclerAdapter;

public class PostReplyItemClickListener implements BaseRecyclerAdapter.OnChildClickListener {
    public final CommentListAdapter adapter;
    public final ReplyListAdapter replyAdapter;
    public final int parentPosition;

    public PostReplyItemClickListener(CommentListAdapter adapter, ReplyListAdapter replyAdapter,
                                      int parentPosition) {
        this.adapter = adapter;
        this.replyAdapter = replyAdapter;
        this.parentPosition = parentPosition;
    }

    @Override
    public void onItemClick(int childPosition, long id) {
        final BestComment bestComment = (BestComment) replyAdapter.getItem(childPosition);
        // A missing item at the child position or an unset reply listener makes the tap a no-op.
        if (bestComment != null && adapter.replyListener != null) {
            if (CommentAdapter.ITEM_FOOTER_VIEW.equals(bestComment.getViewType())) {
                adapter.replyListener.onReplyRemoved(parentPosition, childPosition);
            } else {
                adapter.replyListener.onReplyInserted(parentPosition, childPosition);
            }
        }
    }
}
