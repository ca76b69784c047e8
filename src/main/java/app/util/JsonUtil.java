package app.util;

import app.common.JsonUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies for the backend's POST endpoints that take JSON.
 */
public class JsonUtil {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static RequestBody toRequestBody(Object body) {
        // The body is the JSON text encoded with the charset named in JSON, UTF-8.
        return RequestBody.create(JsonUtils.toJson(body), JSON);
    }
}
