/*
 * View callbacks for showing post info and reloading with a query map, optionally forced.
 */
package app.community;

import com.syvato.toc.community.bean.PostDetailsBean;

import app.base.IBaseView;

import java.util.Map;

public interface PostInfoView extends IBaseView {
    void showPostInfo(PostDetailsBean bestCommentBean);

    void loadWithParams(Map<String, String> queryMap, boolean force);
}
