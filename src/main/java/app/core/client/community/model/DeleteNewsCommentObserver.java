package app.core.client.community.model;

import app.community.callback.ResponseSource;
import app.network.ApiCallback;
import app.network.client.ResultCallback;


/**
 * Passes the delete result of a news comment on; failures are forwarded unchanged.
 */
public class DeleteNewsCommentObserver extends ApiCallback {
    /**
     * Must not be null; both methods call it without a check.
     */
    public final ResultCallback callback;

    public DeleteNewsCommentObserver(ResponseSource source, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // Passed on uncast, so the receiver decides its type.
        callback.onSuccess(t);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code, msg);
    }
}
