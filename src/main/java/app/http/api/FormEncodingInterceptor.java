/*
 * Forces a form-urlencoded Content-Type header onto every request, replacing any existing value,
 * and passes the request on with the same method and body.
 */
package app.http.api;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class FormEncodingInterceptor implements Interceptor {
    public static final FormEncodingInterceptor INSTANCE = new FormEncodingInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/x-www-form-urlencoded");
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
