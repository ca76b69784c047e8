/*
 * Passes a BestComment success result, and any failure code and message, straight to the wrapped
 * ResultCallback, with no transformation in between.
 */
package app.community.callback;

import app.network.ApiCallback;
import com.syvato.toc.community.bean.BestComment;

public class BestCommentCallback extends ApiCallback {
    public final app.network.client.ResultCallback callback;

    public BestCommentCallback(ArticleSource source, app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // Only a BestComment, or null, gets past this cast; any other type throws
        // ClassCastException before forwarding.
        BestComment bestComment = (BestComment) t;
        callback.onSuccess(bestComment);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code, msg);
    }

}
