package app.interceptor;

import app.store.ValueSource;
import app.store.ValueStore;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import k.k.i_2;
import k.o.b.d;

import m.a0;
import m.b0;
import m.g0;
import m.k0;
import m.l0;
import m.z;

public class HeaderInterceptor implements b0 {

    public final ValueStore headers;

    public HeaderInterceptor() {
        headers = new ValueStore();
    }

    @Override
    public l0 intercept(b0.a chain) throws IOException {
        // With no stored entries the original request is passed on unchanged.
        if (headers.entries.size() > 0) {
            ValueStore store = headers;
            g0 request = chain.S();

            Objects.requireNonNull(request);
            d.e(request, "request");

            new LinkedHashMap<>();

            a0 url = request.b;
            String method = request.c_3;
            k0 body = request.e;
            Map tags;
            // Tags are copied into a new map so the rebuilt request does not share the original's
            // map.
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap();
            } else {
                Map requestTags = request.f;
                d.e(requestTags, "$this$toMutableMap");
                tags = new LinkedHashMap(requestTags);
            }
            z.a headersBuilder = request.d_3.c();

            // Set every stored header that currently has a value
            Objects.requireNonNull(store);
            for (Map.Entry<String, ValueSource> entry : store.entries.entrySet()) {
                ValueSource source = entry.getValue();
                // getValue is called again below, so a source whose value becomes null between
                // calls is still skipped.
                if (source == null || source.getValue() == null) {
                    continue;
                }
                String text = source.getValue();
                if (text == null) {
                    continue;
                }

                String key = entry.getKey();
                d.e(key, "name");
                d.e(text, "value");
                headersBuilder.h(key, text);
            }
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }

            z builtHeaders = headersBuilder.e();
            byte[] emptyBytes = m.p0.c.a_4;
            d.e(tags, "$this$toImmutableMap");
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = i_2.a;
            } else {
                // An unmodifiable copy, so later changes to tags cannot reach the built request.
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                d.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            // The new request keeps the original URL, method and body, with stored headers added
            // to the original ones.
            l0 response = chain.a(new g0(url, method, builtHeaders, body, immutableTags));
            return response;
        } else {
            l0 response = chain.a(chain.S());
            return response;
        }
    }

}
