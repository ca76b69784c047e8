/*
 * Forwards a long press on a post comment row to PostBestCommentView's listener, passing the row
 * position, and ignores it when no listener is set.
 */
package app.community.comment;

import app.ui.picker.BaseRecyclerAdapter;

public class PostCommentClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final PostBestCommentView view;

    public PostCommentClickListener(PostBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onItemLongClick(int position, long id) {
        PostBestCommentView.BestCommentListener listener = view.listener;
        if (listener != null) {
            listener.onCommentLongClick(position);
        }
    }
}
