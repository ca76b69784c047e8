/*
 * Shows a comment's reply preview inside a nested list, with at most one footer row. Rows whose
 * viewType is ONLY_FOOTER get view type 1001, a footer layout, and text formatted with the total
 * reply count. Every other row is a reply, with the author and target names in bold before the
 * content.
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

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.BestComment;

import app.ui.picker.BaseRecyclerAdapter;

public class ReplyListAdapter extends BaseRecyclerAdapter {
    /**
     * Total number of replies on the parent comment, which can exceed the rows held here; only the
     * footer text uses it.
     */
    public final int replyTotal;

    public ReplyListAdapter(Context context, int replyTotal) {
        super(context, 0);
        this.replyTotal = replyTotal;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        BestComment reply = (BestComment) item;
        // This footer check must agree with getItemViewType, because the holder cast relies on the
        // view type having chosen FooterHolder.
        if ("ONLY_FOOTER".equals(reply.getViewType())) {
            FooterHolder footerHolder = (FooterHolder) viewHolder;
            String text = String.format(context.getString(R.string.community_all_comment_text_tips), replyTotal);
            footerHolder.footerText.setText(text);
        } else {
            ReplyHolder replyHolder = (ReplyHolder) viewHolder;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The prefix is author, reply text and target name when the reply targets another user
            // and both names exist. It is the author alone when only the author name exists, and
            // nothing otherwise. A reply to oneself therefore shows just the author.
            if (!reply.getUserId().equals(reply.getToUserId())
                    && !TextUtils.isEmpty(reply.getUserName())
                    && !TextUtils.isEmpty(reply.getToUserName())) {
                builder.append(reply.getUserName())
                        .append(context.getString(R.string.community_to_reply)).append(reply.getToUserName())
                        .append("：");
            } else if (!TextUtils.isEmpty(reply.getUserName())) {
                builder.append(reply.getUserName()).append("：");
            }
            // The span covers the prefix only: it is set before the content is appended, and its
            // exclusive end keeps text appended there out of the bold.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(reply.getContent());
            replyHolder.contentView.setText(builder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // A null item skips the footer check and falls through to the base type.
        BestComment bestComment = (BestComment) item;
        // 1001 marks the "see all replies" footer row
        if (bestComment != null && "ONLY_FOOTER".equals(bestComment.getViewType()))
            return 1001;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1001) {
            return new FooterHolder(layoutInflater.inflate(R.layout.view_item_comment_footer, parent, false));
        }
        return new ReplyHolder(layoutInflater.inflate(R.layout.view_item_comment_reply, parent, false));
    }


    public static class ReplyHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;

        public ReplyHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_text);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public TextView footerText;

        public FooterHolder(View view) {
            super(view);
            footerText = view.findViewById(R.id.item_text);
        }
    }
}
