/*
 * Adds a submitted reply under one comment on the news details screen. A BestComment built from
 * the result goes to the head of that comment's reply list, and its reply count goes up by one.
 * When the comment's status is "1", the matching entry in the header's best-comment data also gets
 * the reply first.
 */
package community.callback;

import app.comment.CommentDialogFragment.OnCommentSubmitListener;
import app.ui.widget.DateUtils;
import app.ui.widget.ToastUtils;

import com.syvato.toc.community.activity.NewsDetailsActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.CommentResult;

import java.util.List;

public class NewsDetailsReplyCallback implements OnCommentSubmitListener {
    public final NewsDetailsActivity activity;
    public final BestComment comment;
    public NewsDetailsReplyCallback(NewsDetailsActivity activity, BestComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onCommentSubmitted(CommentResult result) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(2131821682));
        BestComment item = new BestComment();
        item.setId(result.getId());
        item.setFromId(result.getFromId());
        item.setCommentId(result.getCommentId());
        item.setContent(result.getContent());
        item.setIsSelf(result.getIsSelf());
        item.setCreateDate(DateUtils.currentTimestamp());
        item.setUserId(result.getUserId());
        item.setUserName(result.getUserName());
        item.setUserAvatar(result.getUserAvatar());
        item.setToUserId("");
        // Header entries are matched by id and the loop stops at the first match; the same list is
        // then set back on the header.
        if ("1".equals(comment.getStatus())) {
            List<BestComment> bestData = activity.commentHeader.getBestCommentData();
            for (BestComment v : bestData) {
                if (v.getId().equals(comment.getId())) {
                    v.getReplyList().add(0, item);
                    break;
                }
            }
            activity.commentHeader.setBestCommentData(bestData);
        }
        // The target comment is updated whether or not it also appears in the header.
        comment.getReplyList().add(0, item);
        comment.setCommentReplyCount(comment.getCommentReplyCount() + 1);
        // Only the adapter is redrawn; no screen-level comment count is changed for a reply.
        activity.commentAdapter.notifyDataSetChanged();
    }
}
