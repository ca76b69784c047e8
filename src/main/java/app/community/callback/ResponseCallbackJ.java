package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;
import i.g.c.n_2;

/**
 * Casts the result to n_2 and passes it on; failures are forwarded unchanged.
 */
public class ResponseCallbackJ extends ApiCallback {
    public final app.network.client.ResultCallback callback;

    public ResponseCallbackJ(PostSource source,ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // A result of another type throws ClassCastException, not onFailure.
        n_2 tempAuthCodePayResult = (n_2) t;
        callback.onSuccess(tempAuthCodePayResult);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
