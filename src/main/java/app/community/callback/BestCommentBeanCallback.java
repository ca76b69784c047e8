/*
 * Bridges an ApiCallback to a ResultCallback. A success result is cast to BestCommentBean and
 * handed on, and a failure keeps its code and message.
 */
package app.community.callback;

import app.network.ApiCallback;
import com.syvato.toc.community.bean.BestCommentBean;

public class BestCommentBeanCallback extends ApiCallback {
    public final app.network.client.ResultCallback callback;
    public BestCommentBeanCallback(ArticleSource source,app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // A result that is not a BestCommentBean throws ClassCastException here and never reaches
        // the wrapped callback; null is forwarded as null.
        BestCommentBean bestComment = (BestCommentBean) t;
        callback.onSuccess(bestComment);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
