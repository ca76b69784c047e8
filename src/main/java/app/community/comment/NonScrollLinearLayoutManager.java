/*
 * Vertical linear layout that never scrolls vertically on its own, for PostBestCommentView; only
 * the context argument is used.
 */
package app.community.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {

    public NonScrollLinearLayoutManager(PostBestCommentView postBestCommentView , Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
