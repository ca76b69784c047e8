/*
 * Success handler for a like request on a CommentListAdapter row. It records the returned enjoy
 * id, adds one to the count and redraws the whole list, so the row's icon, chosen by whether
 * enjoyId is empty, flips to liked.
 */
package app.community.comment;

import app.data.model.EnjoyResult;
import app.network.ApiCallback;
import com.syvato.toc.community.bean.BestComment;

public class EnjoyAddCallback extends ApiCallback {
    public final CommentListAdapter adapter;
    public final BestComment comment;

    public EnjoyAddCallback(CommentListAdapter adapter, BestComment comment) {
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
