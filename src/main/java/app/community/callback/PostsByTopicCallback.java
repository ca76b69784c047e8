/*
 * Forwards a PostsByTopicBean success result, and any failure code and message, from an
 * ApiCallback to the wrapped ResultCallback unchanged.
 */
package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;
import com.syvato.toc.community.bean.PostsByTopicBean;

public class PostsByTopicCallback extends ApiCallback {

    public final ResultCallback callback;

    public PostsByTopicCallback(TopicSource source,ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // Any non-PostsByTopicBean result throws ClassCastException here and is not forwarded;
        // null passes through.
        PostsByTopicBean bean = (PostsByTopicBean) t;
        callback.onSuccess(bean);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
