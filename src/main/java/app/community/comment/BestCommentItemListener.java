package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

import app.ui.picker.BaseRecyclerAdapter;

/**
 * Child clicks in the news best-comment view are reported to its listener as a "more" request for
 * that comment.
 */
public class BestCommentItemListener implements BaseRecyclerAdapter.OnChildClickListener {
    public final NewsBestCommentView view;

    public BestCommentItemListener(NewsBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position, long id) {
        NewsBestCommentView.BestCommentListener listener = view.listener;
        // Nothing is reported when no listener is set or the position has no item.
        if (listener != null && view.adapter.getItem(position) != null) {
            // Only the comment id is reported; the id argument is not read.
            listener.onMoreClick(((BestComment) view.adapter.getItem(position)).getCommentId());
        }
    }
}
