/*
 * Builds a title plus a best-comment list for posts, using CommentAdapter with this view's
 * placeholder as its custom item and a non-scrolling layout manager. Taps, long presses and
 * reply-footer taps reach the public listener field through PostItemClickListener,
 * PostCommentClickListener and PostCommentFooterListener, each reading the field when the event
 * fires. Unlike the news variant, its listener also receives plain comment taps.
 */
package app.community.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.BestComment;

import java.util.List;

public class PostBestCommentView extends FrameLayout {
    public Context context;
    public TextView titleView;
    public View placeholderView;
    public RecyclerView recyclerView;
    public CommentAdapter adapter;
    public PostBestCommentView.BestCommentListener listener;

    public PostBestCommentView(final Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Unattached at this point, getRootView returns this view, so the block fills the parent's
        // width and wraps its content height.
        getRootView().setLayoutParams(layoutParams);

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_comment_content, this, true);
        titleView = contentView.findViewById(R.id.heard_title_new);

        recyclerView = contentView.findViewById(R.id.heard_comment_list);
        NonScrollLinearLayoutManager commentLayoutManager = new NonScrollLinearLayoutManager(this, this.context);
        recyclerView.setLayoutManager(commentLayoutManager);

        adapter = new CommentAdapter(this.context);
        // Set as headerView before setAdapter so the custom holder wraps it; hidden until
        // setBestCommentData runs.
        placeholderView = View.inflate(this.context, R.layout.footer_view, null);
        adapter.headerView = placeholderView;
        recyclerView.setAdapter(adapter);
        placeholderView.setVisibility(View.GONE);

        adapter.itemClickListener = new PostItemClickListener(this);
        adapter.itemLongClickListener = new PostCommentClickListener(this);
        adapter.replyListener = new PostCommentFooterListener(this);
    }

    public List<BestComment> getBestCommentData() {
        // Returns the adapter's items field itself rather than a copy.
        return adapter.items;
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    public void setBestCommentData(List<BestComment> data) {
        placeholderView.setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
        adapter.setItems(data);
    }

    public void setCommentTitle(String title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    // 回调监听器
    public interface BestCommentListener {

        // 点击操作
        void onCommentClick(int position);

        // 长按操作
        void onCommentLongClick(int position);

        // 更多操作
        void onMoreClick(String id);
    }

    public void setOnBestCommentListener(PostBestCommentView.BestCommentListener listener) {
        this.listener = listener;
    }
}
