package app.http.api;

import java.io.IOException;

import m.b0;
import m.l0;

/**
 * Passes each request through unchanged.
 */
public final class PassThroughInterceptor implements b0 {

    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        return chain.a(chain.S());
    }
}
