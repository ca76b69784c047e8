package app.community;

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
}
