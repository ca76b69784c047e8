/*
 * Passes a long press on a best-comment row to the owning view's listener with the row position;
 * with no listener set it does nothing.
 */
package app.community.comment;

import app.ui.picker.BaseRecyclerAdapter;

/**
 * class: 点击评论事件
 */
public class NewsBestCommentClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final NewsBestCommentView view;

    public NewsBestCommentClickListener(NewsBestCommentView view) {
        this.view = view;
    }

    @Override
    public void onItemLongClick(int position, long id) {
        NewsBestCommentView.BestCommentListener listener = view.listener;
        if (listener != null) {
            listener.onCommentLongClick(position);
        }
    }
}
