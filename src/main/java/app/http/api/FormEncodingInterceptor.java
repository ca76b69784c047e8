package app.http.api;

import java.io.IOException;
import java.util.Objects;

import m.b0;
import m.g0;
import m.l0;

/**
 * Forces a form-urlencoded Content-Type on every request and keeps the same method and body.
 */
public final class FormEncodingInterceptor implements b0 {
    public static final FormEncodingInterceptor INSTANCE = new FormEncodingInterceptor();

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        g0 request = chain.S();
        Objects.requireNonNull(request);
        g0.a builder = new g0.a(request);
        builder.b("Content-Type", "application/x-www-form-urlencoded");
        builder.d(request.c_3, request.e);
        return chain.a(builder.a());
    }
}
