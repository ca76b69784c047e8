package app.community.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌套RecyclerView解决方案: the best-comment list lays out at full height and leaves scrolling to
 * the page.
 */
public class CommentLayoutManager extends LinearLayoutManager {

    public CommentLayoutManager(NewsBestCommentView view, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // False hands vertical drags to the enclosing page, so the list never scrolls by itself.
        return false;
    }
}
