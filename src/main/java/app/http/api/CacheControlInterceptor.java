/*
 * Applies a cache policy around the network call. Before the call, an offline GET is rewritten to
 * demand a cached answer. After the call, the response's Cache-Control header is overwritten
 * according to whether the network is available at that moment, which is checked again and can
 * differ from the first check. Online, max-age=0 makes a stored response stale at once; offline,
 * only-if-cached with max-stale lets a stored response be served for up to 2419200 seconds after
 * it goes stale.
 */
package app.http.api;

import app.common.CommonUtils;
import com.syvato.toc.common.BaseApplication;

import java.io.IOException;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 本地缓存处理拦截器
 */
public final class CacheControlInterceptor implements Interceptor {
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // When offline a GET is rebuilt with a cache-only Cache-Control header; other requests,
        // which the cache never holds, still go out and fail as unconnected.
        if (!CommonUtils.isNetworkAvailable(BaseApplication.context) && "GET".equals(request.method())) {
            // 无网络时强制使用缓存
            Objects.requireNonNull(request);
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Headers.Builder headersBuilder = request.headers().newBuilder();
            // FORCE_CACHE combines only-if-cached with a very large max-stale, so any stored
            // response is accepted however old it is.
            String cacheControl = CacheControl.FORCE_CACHE.toString();
            // An empty directive string removes the header instead of setting it to an empty
            // value.
            if (cacheControl.length() == 0) {
                headersBuilder.removeAll("Cache-Control");
            } else {
                headersBuilder.set("Cache-Control", cacheControl);
            }
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            // The builder copies the tags, so the new request does not share a map with the old one.
            request = request.newBuilder().url(url).method(method, body).headers(headers).build();
        }

        // The response headers are rebuilt below and the response is returned with them.
        Response response = chain.proceed(request);

        // 以下构建新的响应头，并返回带新响应头的响应
        if (CommonUtils.isNetworkAvailable(BaseApplication.context)) {
            //有网络时 设置缓存超时时间0个小时
            Objects.requireNonNull(response);
            // These values feed only the checks below; the response itself is rebuilt through
            // newBuilder, which keeps its request, protocol, code and message.
            Request responseRequest = response.request();
            Protocol protocol = response.protocol();
            int code = response.code();
            String message = response.message();
            Headers.Builder headersBuilder = response.headers().newBuilder();
            // set replaces any Cache-Control value the server sent, so the server's own caching
            // directives are discarded.
            headersBuilder.set("Cache-Control", "public, max-age=0");
            headersBuilder.removeAll("Retrofit");
            // These checks repeat the conditions Response.Builder enforces when it builds, each
            // throwing IllegalStateException.
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            if (responseRequest == null) {
                throw new IllegalStateException("request == null");
            }
            if (protocol == null) {
                throw new IllegalStateException("protocol == null");
            }
            if (message == null) {
                throw new IllegalStateException("message == null");
            }
            response = response.newBuilder().headers(headersBuilder.build()).build();
        } else {
            // 无网络时，设置超时为4周
            Objects.requireNonNull(response);
            Request responseRequest = response.request();
            Protocol protocol = response.protocol();
            int code = response.code();
            String message = response.message();
            Headers.Builder headersBuilder = response.headers().newBuilder();
            // 2419200 seconds is 28 × 86400, or 28 days.
            headersBuilder.set("Cache-Control", "public, only-if-cached, max-stale=2419200");
            headersBuilder.removeAll("nyn");
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            if (responseRequest == null) {
                throw new IllegalStateException("request == null");
            }
            if (protocol == null) {
                throw new IllegalStateException("protocol == null");
            }
            if (message == null) {
                throw new IllegalStateException("message == null");
            }
            response = response.newBuilder().headers(headersBuilder.build()).build();
        }
        return response;
    }
}
