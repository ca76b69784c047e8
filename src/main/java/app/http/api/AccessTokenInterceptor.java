package app.http.api;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.a0;
import m.b0;
import m.g0;
import m.k0;
import m.l0;
import m.v;
import m.z;

/**
 * On POST form requests it copies the fields and adds the cached access token; any other method
 * gets a copy of the request with its rebuilt URL.
 */
public final class AccessTokenInterceptor implements b0 {
    public static final AccessTokenInterceptor INSTANCE = new AccessTokenInterceptor();

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        g0 request = chain.S();
        if ("POST".equals(request.c_3)) {
            if (request.e instanceof v) {
                v.a formBuilder = new v.a();
                int forNum_i = 0;
                boolean emptyToken = false;
                boolean grantType_if = false;
                while (true) {
                    v form = (v) request.e;

                    Objects.requireNonNull(form);
                    if (forNum_i >= form.f()) {
                        break;
                    }
                    String name_str = form.d(forNum_i);
                    // An empty access_token field marks the request so that no cached token is
                    // added.
                    if (name_str.equals("access_token") && TextUtils.isEmpty(form.e(forNum_i))) {
                        emptyToken = true;
                    }
                    // Requests in the authorization_code grant must not carry a cached token.
                    if (name_str.equals("grant_type") && "authorization_code".equals(form.e(forNum_i))) {
                        grantType_if = true;
                    }
                    // TextUtils.isEmpty(null) is true, so this branch never runs and every field
                    // is copied with its own value.
                    if (emptyToken && !TextUtils.isEmpty(null)) {
                        formBuilder.b(name_str, null);
                    } else {
                        formBuilder.b(name_str, form.e(forNum_i));
                    }
                    forNum_i++;
                }
                MMKV mk = MMKV.defaultMMKV();
                Objects.requireNonNull(mk);
                LoginReturnBean myCache = mk.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
                // The token is only added when the login bean is cached and neither flag is set.
                if (myCache != null && !emptyToken && !grantType_if) {
                    formBuilder.b("access_token", myCache.mAccessToken);
                }



                v newBody3 = formBuilder.c();
                g0.a requestBuilder = new g0.a(request);
                requestBuilder.e(newBody3);
                request = requestBuilder.a();
            }
        } else {
            // 用重新构建的 url 复制原请求
            a0 url = request.b.f().a();
            String method = request.c_3;
            k0 body = request.e;
            Map tags;
            // Tags are copied so the new request does not share a map with the old one.
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.f);
            }
            z headers = request.d_3.c().e();
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = k.k.i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new g0(url, method, headers, body, immutableTags);
        }
        return chain.a(request);
    }
}
