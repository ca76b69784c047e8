/*
 * Binds each best-comment row: name, content, relative time, reply count, a like toggle, avatar
 * and an inner list of at most three replies. The base adapter's custom slot shows headerView
 * through FooterViewHolder. Every bind creates new like and reply listeners that carry this
 * adapter, so their callbacks can refresh it and reach replyListener.
 */
package app.community.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.BestComment;

import java.util.List;

import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.DateUtils;
import app.common.ImageLoader;

public class CommentAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.OnItemBindListener {
    public ReplyListener replyListener;

    /**
     * Stored as the view type of a synthetic BestComment that stands for the "more replies" item;
     * the reply click listeners compare against it to tell it from a real reply.
     */
    public static final String ITEM_FOOTER_VIEW = "ONLY_FOOTER";

    public CommentAdapter(Context context) {
        super(context, 1);

        // Registers this adapter as the base adapter's item binder.
        customBinder = (OnItemBindListener) this;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        // The custom holder wraps the shared headerView instead of inflating one, so the owning
        // view must set headerView before the list is bound, as both comment views do.
        return new FooterViewHolder(headerView);
    }

    @Override
    public void bindCustomView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, final int parentPosition) {
        final BestComment data = (BestComment) item;
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.nameView.setText(data.getUserName());
        commentViewHolder.contentView.setText(data.getContent());
        commentViewHolder.timeView.setText(DateUtils.toRelativeTime(data.getCreateDate()));
        commentViewHolder.replyCountView.setText(String.valueOf(data.getCommentReplyCount()));

        // Liked state is derived from the enjoy id rather than a flag: a non-empty id picks the
        // selected icon, and the like callbacks set or clear that id.
        boolean isEnjoyedComment = !TextUtils.isEmpty(data.getEnjoyId());
        // 是否评论点赞
        int likeIconRes = isEnjoyedComment
                ? R.drawable.ic_like_selected
                : R.drawable.ic_like_night_white;
        Drawable drawable = context.getResources().getDrawable(likeIconRes);

        commentViewHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        commentViewHolder.likeView.setText(String.valueOf(data.getEnjoyCount()));
        // A new listener per bind captures the current comment, so a recycled holder never toggles
        // the previous row's comment.
        commentViewHolder.likeView.setOnClickListener(new BestCommentLikeClickListener(this, data));

        // 加载图片默认头像
        ImageLoader.getInstance().loadDefault(context, data.getUserAvatar(), commentViewHolder.avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);

        if (data.getReplyList() != null && data.getReplyList().size() > 0) {
            commentViewHolder.replyRecyclerView.setVisibility(View.VISIBLE);
            // Item Reply
            ReplyListAdapter replyAdapter = new ReplyListAdapter(context, data.getCommentReplyCount());
            // A fresh layout manager and adapter are made on every bind; the manager refuses
            // vertical scrolling so the replies lay out inside the outer row.
            NonScrollCommentLayoutManager col = new NonScrollCommentLayoutManager(this, context);
            commentViewHolder.replyRecyclerView.setLayoutManager(col);
            commentViewHolder.replyRecyclerView.setAdapter(replyAdapter);

            final List<BestComment> replyList = data.getReplyList();
            // Trims the model's own reply list in place, so the cut persists; a footer left by an
            // earlier bind is removed here when it sits at index 3.
            if (replyList.size() > 3) {
                replyList.subList(3, replyList.size()).clear();
            }
            BestComment footer = replyList.get(replyList.size() - 1);
            // Adds the footer only when the total reply count exceeds what is shown and the list
            // does not already end with one. Example: 5 replies with count 5 are cut to 3, 3 < 5,
            // so a footer makes 4 items; with 2 replies plus a footer and count 5, nothing is
            // trimmed and no second footer is added.
            if (replyList.size() < data.getCommentReplyCount() && !ITEM_FOOTER_VIEW.equals(footer.getViewType())) {
                footer = new BestComment();
                footer.setViewType(ITEM_FOOTER_VIEW);
                replyList.add(footer);
            }

            replyAdapter.setItems(replyList);
            // Reply taps go through CommentReplyItemClickListener with this row's position, which
            // routes them to replyListener.
            replyAdapter.itemClickListener = new CommentReplyItemClickListener(this, replyAdapter, parentPosition);
        } else {
            commentViewHolder.replyRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_layout_best_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, contentView, timeView;
        public AppCompatTextView replyCountView, likeView;
        public CircleImageView avatar;
        public RecyclerView replyRecyclerView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_comment_head);
            nameView = itemView.findViewById(R.id.item_comment_user_name);
            contentView = itemView.findViewById(R.id.item_comment_content);
            timeView = itemView.findViewById(R.id.item_comment_times);
            likeView = itemView.findViewById(R.id.item_comment_likes);

            replyCountView = itemView.findViewById(R.id.item_comment_count);
            replyRecyclerView = itemView.findViewById(R.id.item_reply_list);
        }

    }

    /**
     * Callbacks for taps inside a row's reply list; parentPosition is the comment row,
     * childPosition the index within its trimmed reply list, footer included.
     */
    public interface ReplyListener {
        void onReplyClick(int parentPosition, int childPosition);

        void onMoreClick(int parentPosition, int childPosition);
    }
}
