/*
 * Delivers the untouched Gson JsonElement from an ApiCallback to the wrapped ResultCallback, which
 * does any further parsing itself.
 */
package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;
import com.google.gson.JsonElement;

/**
 * Casts the result to JsonElement and passes it on; failures are forwarded unchanged.
 */
public class ResponseCallbackQ extends ApiCallback {
    public final ResultCallback callback;

    public ResponseCallbackQ(ResponseSource source,ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // A result of any other type throws ClassCastException before the wrapped callback is
        // reached; null is forwarded as null.
        JsonElement tempAuthCodePayResult = (JsonElement) t;
        callback.onSuccess(tempAuthCodePayResult);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
