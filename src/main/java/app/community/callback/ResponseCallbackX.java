/*
 * Lets a ResultCallback receive the raw Gson JsonElement from an ApiCallback, so any mapping of
 * the tree onto beans is left to the receiver.
 */
package app.community.callback;

import app.network.ApiCallback;
import com.google.gson.JsonElement;

/**
 * Casts the result to JsonElement and passes it on; failures are forwarded unchanged.
 */
public class ResponseCallbackX extends ApiCallback {
    public final app.network.client.ResultCallback callback;

    public ResponseCallbackX(ListSource source,app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // Any result that is not a JsonElement throws ClassCastException here and is never
        // forwarded; null passes through.
        JsonElement tempAuthCodePayResult = (JsonElement) t;
        callback.onSuccess(tempAuthCodePayResult);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
