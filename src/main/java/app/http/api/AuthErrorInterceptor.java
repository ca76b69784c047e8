package app.http.api;

import app.base.ResponseBean;
import app.common.AppLogger;
import app.common.JsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import m.b0;
import m.c0;
import m.g0;
import m.l0;
import m.m0;

/**
 * Rewrites certain business error codes from two user endpoints into HTTP 401.
 */
public final class AuthErrorInterceptor implements b0 {

    public static final AuthErrorInterceptor INSTANCE = new AuthErrorInterceptor();

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        g0 request = chain.S();
        l0 response = chain.a(request);
        String url = request.b.j;
        // Any other URL gets the response without its body being read.
        if (!url.contains("user/checkNickName") && !url.contains("user/editUserInfo")) {
            return response;
        }
        m0 body = response.h;
        if (body != null && body.contentLength() != 0L) {
            n.i_2 source = body.source();
            // Buffers the whole body; reading a clone leaves the buffer intact for downstream
            // readers.
            source.Y(Long.MAX_VALUE);
            n.f_2 buffer = source.m();

            c0 contentType = body.contentType();

            // Without a content type or charset, the response is returned without inspection.
            if (contentType != null) {
                Charset charset = contentType.a(HttpManager.UTF8);
                if (charset != null) {
                    try {
                        ResponseBean aa = JsonUtils.fromJsonBean(buffer.clone().K(charset), ResponseBean.class);
                        AppLogger.log(2, "Http", "intercept_bean : " + aa);

                        if (url.contains("user/checkNickName") && aa.getStatus_code() == 8900002
                                || url.contains("user/editUserInfo") && aa.getStatus_code() == 6100002) {
                            // 业务错误码改写为 401 响应
                            response = new l0(request, response.c, response.d_3, 401, response.f, response.g,
                                    response.h, response.i_3, response.j, response.k_3, response.l, response.m_4, null);
                        }

                    } catch (Exception e2) {
                        // Parse errors return the original response.
                        AppLogger.log(3, "Http", "intercept_e : " + e2);
                        return response;
                    }
                }
            }
        }
        return response;
    }
}
