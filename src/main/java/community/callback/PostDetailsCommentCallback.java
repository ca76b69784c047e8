/*
 * Adds a newly submitted comment to the post details screen. It toasts, copies the result into a
 * new BestComment and reveals the comment list when it had no data. It then puts the comment first
 * and shows the new total.
 */
package community.callback;

import android.view.View;

import app.comment.CommentDialogFragment.OnCommentSubmitListener;
import app.ui.widget.DateUtils;
import app.ui.widget.ToastUtils;

import com.syvato.toc.community.activity.PostDetailsActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.CommentResult;

public class PostDetailsCommentCallback implements OnCommentSubmitListener {
    public final PostDetailsActivity activity;

    public PostDetailsCommentCallback(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSubmitted(CommentResult result) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(2131821682));
        BestComment comment = new BestComment();
        comment.setId(result.getId());
        comment.setFromId(result.getFromId());
        comment.setCommentId(result.getCommentId());
        comment.setContent(result.getContent());
        comment.setIsSelf(result.getIsSelf());
        // The create date is set from the local clock instead of the result.
        comment.setCreateDate(DateUtils.currentTimestamp());
        comment.setUserId(result.getUserId());
        comment.setUserName(result.getUserName());
        comment.setUserAvatar(result.getUserAvatar());
        comment.setToUserId("");
        // With no data yet, the empty placeholder is hidden and rv_comment is shown before the
        // first item is added.
        if (activity.commentAdapter.getDataSize() <= 0) {
            activity.empty_comment.hide();
            activity.rv_comment.setVisibility(View.VISIBLE);
        }
        // Prepending keeps the newest comment at the top; the whole adapter is then redrawn.
        activity.commentAdapter.items.add(0, comment);
        activity.commentAdapter.notifyDataSetChanged();
        // commentTotal is incremented before the call, so a total of 9 is stored and shown as 10.
        activity.updateCommentCount(++activity.commentTotal);
    }
}
