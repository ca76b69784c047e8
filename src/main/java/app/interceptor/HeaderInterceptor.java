/*
 * Adds stored header values to each request passing through this interceptor. intercept reads the
 * ValueStore's entries at call time, so entries put into or removed from the store later affect
 * the next request. When the store is empty, the original request is passed on untouched.
 */
package app.interceptor;

import app.store.ValueSource;
import app.store.ValueStore;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public final ValueStore headers;

    public HeaderInterceptor() {
        headers = new ValueStore();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (headers.entries.size() > 0) {
            ValueStore store = headers;
            Request request = chain.request();

            Objects.requireNonNull(request);

            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Headers.Builder headersBuilder = request.headers().newBuilder();

            // Set every stored header that currently has a value
            Objects.requireNonNull(store);
            // Each entry with a non-null source and value is applied with set, which replaces any
            // header of the same name already on the request. Entries whose source or value is
            // null are skipped, leaving any original header of that name in place.
            for (Map.Entry<String, ValueSource> entry : store.entries.entrySet()) {
                ValueSource source = entry.getValue();
                if (source == null || source.getValue() == null) {
                    continue;
                }
                String text = source.getValue();
                if (text == null) {
                    continue;
                }

                String key = entry.getKey();
                headersBuilder.set(key, text);
            }
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }

            Headers builtHeaders = headersBuilder.build();
            // The new request keeps the original URL, method, body and tags (the builder copies
            // them), with stored headers added to the original ones.
            Response response = chain.proceed(request.newBuilder().url(url).method(method, body).headers(builtHeaders).build());
            return response;
        } else {
            Response response = chain.proceed(chain.request());
            return response;
        }
    }

}
