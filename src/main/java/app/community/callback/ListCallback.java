/*
 * Forwards any java.util.List result to a ResultCallback as it is, and relays failures with their
 * code and message.
 */
package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;

import java.util.List;

/**
 * 不做处理 直接返回
 */
public class ListCallback extends ApiCallback {

    public final ResultCallback callback;

    public ListCallback(ListSource source,ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // The raw List cast checks only the container type, not the element type, so elements of
        // any class pass through.
        List list = (List) t;

        callback.onSuccess(list);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }

}
