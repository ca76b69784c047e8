/*
 * Adds a newly submitted comment to the news details screen. It toasts, copies the result's fields
 * into a new BestComment and shows the comment list if it was empty. It then puts the comment
 * first and updates the shown comment count.
 */
package community.callback;

import android.view.View;

import app.comment.CommentDialogFragment.OnCommentSubmitListener;
import app.ui.widget.DateUtils;
import app.ui.widget.ToastUtils;

import com.syvato.toc.community.activity.NewsDetailsActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.CommentResult;

public class NewsDetailsCommentCallback implements OnCommentSubmitListener {
    public final NewsDetailsActivity activity;

    public NewsDetailsCommentCallback(NewsDetailsActivity activity) {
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
        // The create date is taken from the local clock rather than from the result.
        comment.setCreateDate(DateUtils.currentTimestamp());
        comment.setUserId(result.getUserId());
        comment.setUserName(result.getUserName());
        comment.setUserAvatar(result.getUserAvatar());
        comment.setToUserId("");
        // An adapter with no data means the empty placeholder is showing. It is hidden and the
        // list made visible before the first item goes in.
        if (activity.commentAdapter.getDataSize() <= 0) {
            activity.empty_comment.hide();
            activity.rv_news_content.setVisibility(View.VISIBLE);
        }
        activity.commentAdapter.items.add(0, comment);
        activity.commentAdapter.notifyDataSetChanged();
        // Pre-increment raises commentCount before it is passed, so a count of 4 becomes 5 and 5
        // is displayed.
        activity.updateCommentCount(++activity.commentCount);
    }
}
