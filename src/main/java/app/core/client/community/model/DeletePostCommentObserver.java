package app.core.client.community.model;

import app.community.callback.ListSource;
import app.network.ApiCallback;
import app.network.client.ResultCallback;


/**
 * Passes the delete result of a post comment on; failures are forwarded unchanged.
 */
public class DeletePostCommentObserver extends ApiCallback {
    /**
     * Must not be null; both methods call it without a check.
     */
    public final ResultCallback callback;

    public DeletePostCommentObserver(ListSource source, ResultCallback callback) {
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
