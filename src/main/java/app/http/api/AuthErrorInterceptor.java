/*
 * Turns certain business error codes from two user endpoints into HTTP 401 responses. Every
 * request proceeds first, and responses for other URLs are returned untouched. For the two
 * endpoints, the whole body is buffered and a clone of the buffer is parsed as ResponseBean, which
 * leaves the original bytes for the caller to read. Parse failures are logged, and the response is
 * returned as it came.
 */
package app.http.api;

import app.base.ResponseBean;
import app.common.AppLogger;
import app.common.JsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class AuthErrorInterceptor implements Interceptor {

    public static final AuthErrorInterceptor INSTANCE = new AuthErrorInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        if (!url.contains("user/checkNickName") && !url.contains("user/editUserInfo")) {
            return response;
        }
        ResponseBody body = response.body();
        // A contentLength of -1, meaning the length is unknown, passes this check; only a body
        // known to be empty is skipped.
        if (body != null && body.contentLength() != 0L) {
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes pulls the entire body into the source's buffer.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();

            MediaType contentType = body.contentType();

            if (contentType != null) {
                // HttpManager.UTF8 is used when the content type names no charset.
                Charset charset = contentType.charset(HttpManager.UTF8);
                if (charset != null) {
                    try {
                        // Reading a clone consumes only the copy, so the downstream reader still
                        // gets the full body.
                        ResponseBean bean = JsonUtils.fromJsonBean(buffer.clone().readString(charset), ResponseBean.class);
                        AppLogger.log(2, "Http", "intercept_bean : " + bean);

                        // Because && binds tighter than ||, each status code is matched only
                        // against its own endpoint: 8900002 for checkNickName and 6100002 for
                        // editUserInfo.
                        if (url.contains("user/checkNickName") && bean.getStatus_code() == 8900002
                                || url.contains("user/editUserInfo") && bean.getStatus_code() == 6100002) {
                            // 业务错误码改写为 401 响应
                            response = response.newBuilder().request(request).code(401).build();
                        }

                    } catch (Exception e2) {
                        AppLogger.log(3, "Http", "intercept_e : " + e2);
                        return response;
                    }
                }
            }
        }
        return response;
    }
}
