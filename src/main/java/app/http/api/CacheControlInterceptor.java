package app.http.api;

import app.common.CommonUtils;
import com.syvato.toc.common.BaseApplication;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.a0;
import m.b0;
import m.f0;
import m.g0;
import m.k0;
import m.l0;
import m.z;

/**
 * 本地缓存处理拦截器
 */
public final class CacheControlInterceptor implements b0 {
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        g0 request = chain.S();
        // When offline the request is rebuilt with a cache-only Cache-Control header.
        if (!CommonUtils.isNetworkAvailable(BaseApplication.context)) {
            // 无网络时强制使用缓存
            Objects.requireNonNull(request);
            a0 url = request.b;
            String method = request.c_3;
            k0 body = request.e;
            Map tags;
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.f);
            }
            z.a headersBuilder = request.d_3.c();
            String cacheControl = m.e_2.n.toString();
            // An empty directive removes the header instead of setting it to empty.
            if (cacheControl.length() == 0) {
                headersBuilder.g("Cache-Control");
            } else {
                headersBuilder.h("Cache-Control", cacheControl);
            }
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            z headers = headersBuilder.e();
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = k.k.i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new g0(url, method, headers, body, immutableTags);
        }

        // The header builders below are discarded, so only their checks on the response can throw.
        l0 aa = chain.a(request);

        // 以下只构建新的响应头，返回的仍是原响应
        if (CommonUtils.isNetworkAvailable(BaseApplication.context)) {
            //有网络时 设置缓存超时时间0个小时
            Objects.requireNonNull(aa);
            g0 responseRequest = aa.b;
            f0 protocol = aa.c;
            int code = aa.e;
            String message = aa.d_3;
            z.a headersBuilder = aa.g.c();
            headersBuilder.h("Cache-Control", "public, max-age=0");
            headersBuilder.g("Retrofit");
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
            headersBuilder.e();
        } else {
            // 无网络时，设置超时为4周
            Objects.requireNonNull(aa);
            g0 responseRequest = aa.b;
            f0 protocol = aa.c;
            int code = aa.e;
            String message = aa.d_3;
            z.a headersBuilder = aa.g.c();
            // 2419200 seconds is 4 weeks: 28 × 86400.
            headersBuilder.h("Cache-Control", "public, only-if-cached, max-stale=2419200");
            headersBuilder.g("nyn");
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
            headersBuilder.e();
        }
        return aa;
    }
}
