package app.core.client.community.model;

import app.community.callback.ListSource;
import app.network.ApiCallback;
import app.network.client.ResultCallback;
import app.data.model.EnjoyResult;

/**
 * Casts the like result to EnjoyResult and passes it on; failures are forwarded unchanged.
 */
public class AddEnjoyResponseCallback extends ApiCallback {
    /**
     * Must not be null; both methods call it without a check.
     */
    public final ResultCallback callback;

    public AddEnjoyResponseCallback(ListSource source, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // A result of any other type throws ClassCastException here.
        callback.onSuccess((EnjoyResult) t);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code, msg);
    }
}
