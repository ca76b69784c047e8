package app.core.main.community.callback;

import app.community.callback.PostSource;
import app.network.ApiCallback;
import app.network.client.ResultCallback;
import com.google.gson.JsonElement;

/**
 * Casts an upload's result (the stored file's url) to JsonElement and passes it on; failures are
 * forwarded unchanged.
 */
public class ImageUploadCallback extends ApiCallback {
    public final ResultCallback callback;

    public ImageUploadCallback(PostSource source, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        // Any other result type throws ClassCastException here.
        JsonElement url = (JsonElement) t;
        // The url stays a JsonElement, so the receiver extracts its text.
        callback.onSuccess(url);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code, msg);
    }
}
