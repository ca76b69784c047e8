/*
 * Renders top-level comments below a header row; each row carries author, text, time, reply and
 * like counts, and a nested list that previews its replies. The header view is wrapped by
 * createCustomViewHolder and needs no binding. For each comment with replies, bindItem builds a
 * new ReplyListAdapter holding at most three replies, plus a footer row when the total reply count
 * is larger, and wires a PostReplyItemClickListener carrying this comment's position. Like taps go
 * to CommentLikeClickListener.
 */
package app.community.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.BestComment;

import java.util.List;

import app.common.ImageLoader;
import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.DateUtils;

public class CommentListAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.OnItemBindListener {
    /**
     * Receiver for reply rows being inserted or removed, given as a start position and a count; it
     * is assigned from outside and is null until then.
     */
    public ReplyChangeListener replyListener;

    public interface ReplyChangeListener {
        void onReplyInserted(int positionStart, int itemCount);

        void onReplyRemoved(int positionStart, int itemCount);
    }

    public CommentListAdapter(Context context) {
        super(context, 1);
        // Hands the base class this adapter as its OnItemBindListener, the source of
        // createCustomViewHolder and bindCustomView below.
        customBinder = this;
    }


    @Override
    public void bindCustomView(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        return new EmptyHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(layoutInflater.inflate(R.layout.view_item_comment, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        BestComment comment = (BestComment) item;
        CommentHolder commentHolder = (CommentHolder) viewHolder;
        commentHolder.userName.setText(comment.getUserName());
        commentHolder.content.setText(comment.getContent());
        commentHolder.createTime.setText(DateUtils.toRelativeTime(comment.getCreateDate()));
        commentHolder.replyCountView.setText(String.valueOf(comment.getCommentReplyCount()));
        int enjoy = TextUtils.isEmpty(comment.getEnjoyId()) ? R.drawable.ic_like_night_white : R.drawable.ic_like_selected;
        commentHolder.enjoyButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enjoy), null, null, null);
        commentHolder.enjoyButton.setText(String.valueOf(comment.getEnjoyCount()));
        commentHolder.enjoyButton.setOnClickListener(new CommentLikeClickListener(this, comment));
        ImageLoader.getInstance().loadDefault(context, comment.getUserAvatar(), commentHolder.avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        // A null or empty reply list hides the nested list. The else branch sets it visible again
        // because a recycled row may have been hidden for an earlier comment.
        if (comment.getReplyList() == null || comment.getReplyList().size() <= 0) {
            commentHolder.replyList.setVisibility(View.GONE);
        } else {
            commentHolder.replyList.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on each bind, so the nested list never
            // shows replies left over from the comment a recycled row held before; the total reply
            // count feeds the footer text.
            ReplyListAdapter replyListAdapter = new ReplyListAdapter(context, comment.getCommentReplyCount());
            NonScrollReplyLayoutManager layoutManager = new NonScrollReplyLayoutManager(this, context);
            commentHolder.replyList.setLayoutManager(layoutManager);
            commentHolder.replyList.setAdapter(replyListAdapter);
            List<BestComment> beans = comment.getReplyList();
            // Show at most three replies, plus a footer row when more exist
            if (beans.size() > 3) {
                // This trims the comment's own list, not a copy, so the dropped replies leave the
                // model and later binds see the shortened list.
                beans.subList(3, beans.size()).clear();
            }
            // The list is non-empty here, so the last element exists. On a rebind it may already
            // be the footer added earlier, and the check below uses that to avoid adding a second
            // one. Example: 10 replies in total with 5 loaded trims to 3, then 3 < 10 adds a
            // footer, giving 4 rows.
            BestComment lastOne = beans.get(beans.size() - 1);
            if (beans.size() < comment.getCommentReplyCount()
                    && !"ONLY_FOOTER".equals(lastOne.getViewType())) {
                BestComment bean = new BestComment();
                bean.setViewType("ONLY_FOOTER");
                beans.add(bean);
            }
            replyListAdapter.setItems(beans);
            replyListAdapter.itemClickListener = new PostReplyItemClickListener(this, replyListAdapter, position);
        }
    }

    public static final class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public TextView content;
        public TextView createTime;
        public AppCompatTextView enjoyButton;
        public AppCompatTextView replyCountView;
        public View divider;
        public RecyclerView replyList;

        public CommentHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_avatar_img);
            userName = view.findViewById(R.id.item_user_name);
            content = view.findViewById(R.id.item_comment);
            createTime = view.findViewById(R.id.item_time);
            enjoyButton = view.findViewById(R.id.item_like_btn);
            replyCountView = view.findViewById(R.id.item_comment_btn);
            divider = view.findViewById(R.id.divider_layout);
            replyList = view.findViewById(R.id.item_reply_list);
        }
    }
}
