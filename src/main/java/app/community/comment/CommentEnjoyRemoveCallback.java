/*
 * Success handler for an unlike request from EnjoyClickListener. Setting enjoyId to null makes the
 * next bind show the unliked icon and makes the next tap send an add request; the count drops by
 * one before CommentAdapter2 redraws.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;

public class CommentEnjoyRemoveCallback extends ApiCallback {
    public final CommentAdapter2 adapter;
    public final BestComment comment;

    public CommentEnjoyRemoveCallback(CommentAdapter2 adapter, BestComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object response) {
        EnjoyResult enjoyResult = (EnjoyResult) response;
        comment.setEnjoyId(null);
        comment.setEnjoyCount(comment.getEnjoyCount() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
