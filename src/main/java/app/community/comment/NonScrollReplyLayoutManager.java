/*
 * Non-scrolling vertical linear layout for reply lists in CommentListAdapter; the adapter argument
 * is not stored.
 */
package app.community.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollReplyLayoutManager extends LinearLayoutManager {
    public NonScrollReplyLayoutManager(CommentListAdapter commentListAdapter, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
