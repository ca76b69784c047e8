/*
 * Sends a tap on a post comment row to PostBestCommentView's listener as onCommentClick with the
 * row position; does nothing without a listener.
 */
package app.community.comment;

import app.ui.picker.BaseRecyclerAdapter;

public class PostItemClickListener implements BaseRecyclerAdapter.OnChildClickListener {
    public final PostBestCommentView view;

    public PostItemClickListener(PostBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position, long id) {
        PostBestCommentView.BestCommentListener listener = view.listener;
        if (listener != null) {
            listener.onCommentClick(position);
        }
    }
}
