package app.community;

import com.syvato.toc.community.bean.BestComment;

import java.util.List;

import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.NewsDetailsBean;

import app.base.IBaseView;

/**
 * Screen for news details with its best comments and follow state.
 */
public interface NewsDetailsView extends IBaseView {

    /**
     * tag names the request that failed, so the screen can react per request.
     */
    void showFailure(String tag,String text);

    void showBestComments(BestCommentBean bestCommentBean);

    void showNewsDetails(NewsDetailsBean newsDetails);

    void updateFollowState(String tag, boolean isAdd);
    /**
     * Receives the best comments for the header, separate from the paged list.
     */
    void showComments(List<BestComment> bestComments);
}
