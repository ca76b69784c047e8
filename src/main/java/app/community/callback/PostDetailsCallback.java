/*
 * Hands a PostDetailsBean success result, or a failure code and message, straight to the wrapped
 * ResultCallback without changing either.
 */
package app.community.callback;

import app.network.ApiCallback;
import com.syvato.toc.community.bean.PostDetailsBean;

public class PostDetailsCallback extends ApiCallback {
    public final app.network.client.ResultCallback callback;
    public PostDetailsCallback(BestCommentSource source,app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // Only a PostDetailsBean or null survives this cast; any other type throws
        // ClassCastException.
        PostDetailsBean bestComment = (PostDetailsBean) t;
        callback.onSuccess(bestComment);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
