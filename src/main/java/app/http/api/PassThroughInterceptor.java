/*
 * Forwards each request unchanged and returns the downstream response, a no-op link in an OkHttp
 * interceptor chain.
 */
package app.http.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {

    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
