/*
 * View callbacks for a post detail screen: the post itself, follow-state updates, the hot
 * comments, the regular comment list, and failures tagged with a string.
 */
package app.community;

import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.PostDetailsBean;

import app.base.IBaseView;

import java.util.List;

public interface PostDetailsView extends IBaseView {

    void showPostDetails(PostDetailsBean postDetailsBean);

    void updateFollowState(String type,boolean isAdd);

    void showHotComments(BestCommentBean bestCommentBean);

    void showFailure(String tag,String text);

    void showComments(List<BestComment> BestCommentList);
}
