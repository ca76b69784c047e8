/*
 * Success handler for a like request from EnjoyClickListener: it stores the server's enjoy id on
 * the comment, raises the count by one and redraws the whole CommentAdapter2 list, so the icon
 * shows as liked.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;

public class CommentEnjoyAddCallback extends ApiCallback {
    public final CommentAdapter2 adapter;
    public final BestComment comment;

    public CommentEnjoyAddCallback(CommentAdapter2 adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object response) {
        EnjoyResult enjoyResult = (EnjoyResult) response;
        comment.setEnjoyId(enjoyResult.getEnjoyId());
        comment.setEnjoyCount(comment.getEnjoyCount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
