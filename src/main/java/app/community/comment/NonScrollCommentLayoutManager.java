/*
 * Vertical linear layout whose canScrollVertically is false, so the nested reply list sizes to its
 * content; the adapter argument is ignored.
 */
package app.community.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌套RecyclerView解决方案
 */
public class NonScrollCommentLayoutManager extends LinearLayoutManager {

    public NonScrollCommentLayoutManager(CommentAdapter commentAdapter ,Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
