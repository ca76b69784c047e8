/*
 * Applies a successful like to a comment from CommentAdapter: stores the returned enjoy id, adds
 * one to the like count and refreshes the whole adapter so the row redraws with the selected icon.
 * Failure leaves the comment untouched.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;

import app.network.ApiCallback;
import app.data.model.EnjoyResult;

public class CommentLikeCallback extends ApiCallback {
    public final CommentAdapter adapter;
    public final BestComment comment;

    public CommentLikeCallback(CommentAdapter adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object data) {
        EnjoyResult result = (EnjoyResult) data;
        comment.setEnjoyId(result.getEnjoyId());
        // 当前点赞数量
        int enjoyCount = comment.getEnjoyCount();
        comment.setEnjoyCount(enjoyCount + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
