/*
 * Applies a successful cancel to a comment from CommentAdapter: clears the enjoy id, subtracts one
 * from the like count and refreshes the adapter.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

import app.network.ApiCallback;
import app.data.model.EnjoyResult;

/**
 * Api取消点赞回调
 * **/
public class CommentUnlikeCallback extends ApiCallback {
    public final CommentAdapter adapter;
    public final BestComment comment;

    public CommentUnlikeCallback(CommentAdapter adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object data) {
        EnjoyResult result = (EnjoyResult) data;
        // Null makes TextUtils.isEmpty true, so the row shows the unselected icon and the next
        // click sends a new like.
        comment.setEnjoyId(null);

        int enjoyCount = comment.getEnjoyCount();
        comment.setEnjoyCount(enjoyCount -1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
