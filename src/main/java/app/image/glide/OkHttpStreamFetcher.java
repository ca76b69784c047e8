package app.image.glide;

import android.util.Log;

import i.b.a.n.v.g_2;
import app.common.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import m.f_2;
import m.g0;
import m.l0;
import m.m0;

/**
 * Glide data fetcher that streams a URL's body through an OkHttp call factory; it keeps the call,
 * body and stream so cancel() and b() can reach them.
 */
public class OkHttpStreamFetcher implements i.b.a.n.t.d<InputStream>{
    public final f_2.a callFactory;
    public final f_2.a secondaryCallFactory;
    public final g_2 glideUrl;
    public InputStream stream;
    public m0 responseBody;
    public f_2 call;

    public OkHttpStreamFetcher(f_2.a callFactory, f_2.a secondaryCallFactory, g_2 glideUrl) {
        this.callFactory = callFactory;
        this.secondaryCallFactory = secondaryCallFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void e(i.b.a.g_2 priority, i.b.a.n.t.d.a<? super InputStream> callback) {
        g0.a requestBuilder = new g0.a().h(glideUrl.d());
            // Copies every header from glideUrl onto the request before it is built.
            for (Map.Entry<String, String> headerEntry : glideUrl.b.a().entrySet()) {
                String key = headerEntry.getKey();
                String value = headerEntry.getValue();
                requestBuilder.c_3.a(key, value);
            }
        g0 request = requestBuilder.a();
        // "https://tsp" URLs go through the secondary call factory
        if(glideUrl.d().startsWith("https://tsp")){
            call = this.secondaryCallFactory.a(request);
        }else{
            call = this.callFactory.a(request);
        }

        // Asynchronous: the callback gets exactly one result, on the OkHttp thread.
        call.V(new m.g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
                    AppLogger.d(0, "OkHttpFetcher", "OkHttp failed to obtain result: " + e);
                }
                callback.c(e);
            }

            @Override
            public void onResponse(f_2 call, l0 response) {
                // The body is kept even for failed responses so b() can close it.
                responseBody = response.h;
                if (response.f()) {
                    long contentLength = responseBody.contentLength();
                    // Wraps the body stream with the reported content length, which can be -1 when
                    // unknown.
                    stream = new i.b.a.t.c(responseBody.byteStream(), contentLength);
                    callback.f(stream);
                } else {
                    // Non-success status: the error carries the response's d_3 and e values.
                    callback.c(new i.b.a.n.e_2(response.d_3, response.e, null));
                }
            }
        });
    }
    /**
     * Cleanup: closes the stream first, ignoring IOException, then the body; either may still be
     * null if no response arrived.
     */
    @Override
    public void b() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }
    /**
     * Reads call into a local once, so a concurrent change cannot null it between the check and
     * cancel(); before e() it does nothing.
     */
    @Override
    public void cancel() {
        f_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }


    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }
    @Override
    public i.b.a.n.a d() {
        // Reports data as remote to Glide.
        return i.b.a.n.a.REMOTE;
    }
}
