/*
 * Routes a tap on an item in one comment's reply list to CommentAdapter.replyListener: the
 * synthetic footer becomes onMoreClick, any real reply onReplyClick, both with the outer row
 * position captured at bind time.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

import app.ui.picker.BaseRecyclerAdapter;

/**
 * 回复子条目点击监听
 * **/

public class CommentReplyItemClickListener implements BaseRecyclerAdapter.OnChildClickListener {
    public final CommentAdapter adapter;
    public final ReplyListAdapter replyAdapter;
    public final int parentPosition;

    public CommentReplyItemClickListener(CommentAdapter adapter, ReplyListAdapter replyAdapter,
                                         int parentPosition) {
        this.adapter = adapter;
        this.replyAdapter = replyAdapter;
        this.parentPosition = parentPosition;
    }

    @Override
    public void onItemClick(int childPosition, long id) {
        final BestComment bestComment = (BestComment) replyAdapter.getItem(childPosition);
        // Nothing happens when the child position has no item or the adapter has no reply listener
        // set.
        if (bestComment != null && adapter.replyListener != null) {
            /**
             * 查看更多
             * **/
            if (CommentAdapter.ITEM_FOOTER_VIEW.equals(bestComment.getViewType())) {
                adapter.replyListener.onMoreClick(parentPosition, childPosition);
            } else {
                adapter.replyListener.onReplyClick(parentPosition, childPosition);
            }
        }
    }
}
