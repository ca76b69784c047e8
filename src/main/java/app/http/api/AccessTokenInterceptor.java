/*
 * Rewrites outgoing requests before they reach the network. A POST with a FormBody is rebuilt
 * field by field, and the cached login's access token is appended unless the form signals
 * otherwise. Every other request is copied into a fresh Request with the same URL, method, body
 * and headers. The single INSTANCE is meant to be added to an OkHttp interceptor chain.
 */
package app.http.api;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.io.IOException;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {
    public static final AccessTokenInterceptor INSTANCE = new AccessTokenInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Only POST requests whose body is a FormBody are rebuilt; other POST bodies, such as JSON
        // or multipart, go on unchanged.
        if ("POST".equals(request.method())) {
            if (request.body() instanceof FormBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                int forNum_i = 0;
                boolean emptyToken = false;
                boolean grantType_if = false;
                // Copies every field in order and sets two flags that decide, after the loop,
                // whether a token is appended.
                while (true) {
                    FormBody form = (FormBody) request.body();

                    Objects.requireNonNull(form);
                    if (forNum_i >= form.size()) {
                        break;
                    }
                    // Names and values are read and re-added in encoded form, so percent-escapes
                    // are carried over without being encoded a second time.
                    String name_str = form.encodedName(forNum_i);
                    // Only an access_token field that is present but empty sets this flag; a field
                    // with a non-empty value does not.
                    if (name_str.equals("access_token") && TextUtils.isEmpty(form.encodedValue(forNum_i))) {
                        emptyToken = true;
                    }
                    // A grant_type of authorization_code also stops the cached token from being
                    // appended.
                    if (name_str.equals("grant_type") && "authorization_code".equals(form.encodedValue(forNum_i))) {
                        grantType_if = true;
                    }
                    if (emptyToken && !TextUtils.isEmpty(null)) {
                        formBuilder.addEncoded(name_str, null);
                    } else {
                        formBuilder.addEncoded(name_str, form.encodedValue(forNum_i));
                    }
                    forNum_i++;
                }
                // The cached login is read from MMKV's default instance under the key
                // LoginReturnBean; when none is stored, nothing is appended.
                MMKV mk = MMKV.defaultMMKV();
                Objects.requireNonNull(mk);
                LoginReturnBean myCache = mk.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                // Example: a form a=1 with a cached login becomes a=1&access_token=<cached token>,
                // while a=1&grant_type=authorization_code is rebuilt with its fields only.
                if (myCache != null && !emptyToken && !grantType_if) {
                    formBuilder.addEncoded("access_token", myCache.mAccessToken);
                }



                FormBody newBody3 = formBuilder.build();
                // newBuilder keeps the original URL and headers; only the body is replaced.
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.post(newBody3);
                request = requestBuilder.build();
            }
        } else {
            // 用重新构建的 url 复制原请求
            HttpUrl url = request.url().newBuilder().build();
            String method = request.method();
            RequestBody body = request.body();
            // The builder copies the tags, so the new request does not share a map with the old one.
            Headers headers = request.headers().newBuilder().build();
            request = request.newBuilder().url(url).method(method, body).headers(headers).build();
        }
        return chain.proceed(request);
    }
}
