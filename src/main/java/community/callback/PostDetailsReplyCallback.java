/*
 * Adds a submitted reply under one comment on the post details screen. The reply is built as a
 * BestComment from the result and put at the head of the comment's reply list. The comment's reply
 * count is raised by one. If the comment's status is "1", the header entry with the same id
 * receives the reply too and the header's data is set again.
 */
package community.callback;

import app.comment.CommentDialogFragment.OnCommentSubmitListener;
import app.ui.widget.DateUtils;
import app.ui.widget.ToastUtils;

import com.syvato.toc.community.activity.PostDetailsActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.CommentResult;

import java.util.List;

public class PostDetailsReplyCallback implements OnCommentSubmitListener {
    public final PostDetailsActivity activity;
    public final BestComment comment;

    public PostDetailsReplyCallback(PostDetailsActivity activity, BestComment comment) {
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
        // The create date comes from the local clock, not from the result.
        item.setCreateDate(DateUtils.currentTimestamp());
        item.setUserId(result.getUserId());
        item.setUserName(result.getUserName());
        item.setUserAvatar(result.getUserAvatar());
        item.setToUserId("");
        // update header list...
        if ("1".equals(comment.getStatus())) {
            List<BestComment> bestData = activity.commentHeader.getBestCommentData();
            // Header entries are compared by id and only the first match is changed; the list is
            // then handed back to the header.
            for (BestComment v : bestData)
                if (v.getId().equals(comment.getId())) {
                    v.getReplyList().add(0, item);
                    break;
                }
            activity.commentHeader.setBestCommentData(bestData);
        }
        // update reply list...
        comment.getReplyList().add(0, item);
        // The count is raised by one alongside the list insert, so a comment with 2 replies now
        // reports 3.
        comment.setCommentReplyCount(comment.getCommentReplyCount() + 1);
        // Only the adapter is notified; no screen-level comment total changes for a reply.
        activity.commentAdapter.notifyDataSetChanged();
    }
}
