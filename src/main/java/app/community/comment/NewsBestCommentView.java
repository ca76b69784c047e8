/*
 * Builds a block with a title and a list of best comments, shown by a CommentAdapter that uses
 * this view's placeholder as its custom item. Item click, long click and reply-footer events go
 * through small listener classes that read the public listener field when the event fires, so
 * setOnBestCommentListener may be called before or after data arrives. setBestCommentData makes
 * the list and placeholder visible.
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

/**
 * 最热评论view视图
 */
public class NewsBestCommentView extends FrameLayout {
    public Context context;
    public TextView titleView;
    public View placeholderView;
    public RecyclerView recyclerView;
    public CommentAdapter adapter;
    public BestCommentListener listener;

    public NewsBestCommentView(final Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Before the view is attached, getRootView returns this view itself, so this sets its own
        // width to fill the parent and height to wrap content.
        getRootView().setLayoutParams(layoutParams);

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_comment_hotword, this, true);
        titleView = contentView.findViewById(R.id.heard_title_new);

        recyclerView = contentView.findViewById(R.id.heard_comment_list);
        CommentLayoutManager commentLayoutManager = new CommentLayoutManager(this, this.context);
        recyclerView.setLayoutManager(commentLayoutManager);

        adapter = new CommentAdapter(this.context);
        // Assigned to headerView before setAdapter so the adapter's custom holder has a view; it
        // stays hidden until data is set.
        placeholderView = View.inflate(this.context, R.layout.footer_view, null);
        adapter.headerView = placeholderView;
        recyclerView.setAdapter(adapter);
        placeholderView.setVisibility(View.GONE);

        adapter.itemClickListener = new BestCommentItemListener(this);
        adapter.itemLongClickListener = new NewsBestCommentClickListener(this);
        adapter.replyListener = new NewsCommentFooterListener(this);
    }

    public List<BestComment> getBestCommentData() {
        // Returns the adapter's items field itself, not a copy.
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

        // 长按操作
        void onCommentLongClick(int position);

        // 更多操作
        void onMoreClick(String id);
    }

    public void setOnBestCommentListener(BestCommentListener listener) {
        this.listener = listener;
    }
}
