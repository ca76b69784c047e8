package community.callback;

import app.comment.CommentDialogFragment.OnCommentSubmitListener;
import app.ui.widget.DateUtils;
import app.ui.widget.ToastUtils;

import com.syvato.toc.community.activity.CommentDetailsActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.CommentResult;

/**
 * Handles a comment submitted on the comment details screen. It shows a confirmation toast, builds
 * a BestComment from the result and puts it first in the activity's adapter list. It then raises
 * the activity's reply count by one and redraws that count.
 */
public class CommentDetailsCommentCallback implements OnCommentSubmitListener {
    public final CommentDetailsActivity activity;

    public CommentDetailsCommentCallback(CommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSubmitted(CommentResult result) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(2131821682));
        BestComment comment = new BestComment();
        comment.setUserName(result.getUserName());
        comment.setToUserName(result.getToUserName());
        comment.setUserId(result.getUserId());
        comment.setToUserId(result.getToUserId());
        comment.setContent(result.getContent());
        // The create date comes from the local clock, not from the submitted result.
        comment.setCreateDate(DateUtils.currentTimestamp());
        // Index 0 puts the newest reply at the top; notifyDataSetChanged then redraws the whole
        // list rather than one row.
        activity.adapter.items.add(0, comment);
        activity.adapter.notifyDataSetChanged();
        activity.replyCount++;
        activity.updateReplyCount();
    }
}
