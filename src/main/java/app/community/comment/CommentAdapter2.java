/*
 * Renders a flat list of comments: each row shows the author, relative time, avatar, like button
 * and text, with a bold reply-to prefix when the comment targets another user. A tap on the like
 * button goes to EnjoyClickListener. Its CommentEnjoyAddCallback or CommentEnjoyRemoveCallback
 * changes the shared comment object and calls notifyDataSetChanged, so the next bind redraws the
 * icon and count from the changed fields.
 */
package app.community.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.BestComment;

import app.common.ImageLoader;
import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.DateUtils;

public class CommentAdapter2 extends BaseRecyclerAdapter {

    public CommentAdapter2(Context context) {
        super(context, 0);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(layoutInflater.inflate(R.layout.view_item_comment2, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        BestComment comment = (BestComment) item;
        CommentHolder commentHolder = (CommentHolder) viewHolder;
        commentHolder.userName.setText(comment.getUserName());
        commentHolder.createTime.setText(DateUtils.toRelativeTime(comment.getCreateDate()));
        // The icon depends only on enjoyId: an empty id means the current user has not liked it.
        // The callbacks must set or clear enjoyId for the icon to switch.
        int enjoy = TextUtils.isEmpty(comment.getEnjoyId()) ? R.drawable.ic_like_night_white : R.drawable.ic_like_selected;
        commentHolder.enjoyButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enjoy), null, null, null);
        commentHolder.enjoyButton.setText(String.valueOf(comment.getEnjoyCount()));
        // A fresh listener is attached on each bind, so a recycled holder acts on the comment it
        // now shows, not the one it showed before.
        commentHolder.enjoyButton.setOnClickListener(new EnjoyClickListener(this, comment));
        ImageLoader.getInstance().loadDefault(context, comment.getUserAvatar(), commentHolder.avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!comment.getUserId().equals(comment.getToUserId())
                && !TextUtils.isEmpty(comment.getToUserName())) {
            builder.append(context.getString(R.string.community_to_reply))
                    .append(comment.getToUserName()).append("：");
            // The span is set before the content is appended, and its end is exclusive, so only
            // the prefix is bold; text appended at the span's end stays regular.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(comment.getContent());
        commentHolder.content.setText(builder);
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not look them up
     * again.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public TextView content;
        public TextView createTime;
        public AppCompatTextView enjoyButton;

        public CommentHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_avatar_img);
            userName = view.findViewById(R.id.item_user_name);
            content = view.findViewById(R.id.item_comment);
            createTime = view.findViewById(R.id.item_time);
            enjoyButton = view.findViewById(R.id.item_like_btn);
        }
    }
}
