/*
 * Success handler for an unlike request on a CommentListAdapter row. enjoyId becomes null, so the
 * row shows as unliked and a later tap sends an add request again; the count falls by one and the
 * list redraws.
 */
package app.community.comment;

import com.syvato.toc.community.bean.BestComment;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;

public class EnjoyRemoveCallback extends ApiCallback {
    public final CommentListAdapter adapter;
    public final BestComment comment;

    public EnjoyRemoveCallback(CommentListAdapter adapter, BestComment comment) {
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
