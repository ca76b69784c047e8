/*
 * Forwards a TopicDetailsBean success result, and any failure code and message, from an
 * ApiCallback to the wrapped ResultCallback without change.
 */
package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;
import com.syvato.toc.community.bean.TopicDetailsBean;

public class TopicDetailsCallback extends ApiCallback {

    public final ResultCallback callback;

    public TopicDetailsCallback(TopicSource source,ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // Only a TopicDetailsBean or null gets past this cast; any other type throws
        // ClassCastException.
        TopicDetailsBean bean = (TopicDetailsBean) t;
        callback.onSuccess(bean);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
