/*
 * Callbacks a best-comment screen implements to receive a comment list, a single comment,
 * follow-state changes and a comment count update at a position.
 */
package app.community;

import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;

import app.base.IBaseView;

public interface BestCommentView extends IBaseView {

    void showBestCommentList(BestCommentBean bestCommentBean);

    void showBestComment(BestComment bestComment);

    void updateFollowState(String type,boolean isAdd);

    void updateCommentCount(int pos);
}
