package app.image.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import app.common.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide data fetcher that streams a URL's body through an OkHttp call factory; it keeps the call,
 * body and stream so cancel() and cleanup() can reach them.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>{
    public final Call.Factory callFactory;
    public final Call.Factory secondaryCallFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, Call.Factory secondaryCallFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.secondaryCallFactory = secondaryCallFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
            // Copies every header from glideUrl onto the request before it is built.
            for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
                String key = headerEntry.getKey();
                String value = headerEntry.getValue();
                requestBuilder.addHeader(key, value);
            }
        Request request = requestBuilder.build();
        // "https://tsp" URLs go through the secondary call factory
        if(glideUrl.toStringUrl().startsWith("https://tsp")){
            call = this.secondaryCallFactory.newCall(request);
        }else{
            call = this.callFactory.newCall(request);
        }

        // Asynchronous: the callback gets exactly one result, on the OkHttp thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
                    AppLogger.d(0, "OkHttpFetcher", "OkHttp failed to obtain result: " + e);
                }
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is kept even for failed responses so cleanup() can close it.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = responseBody.contentLength();
                    // Wraps the body stream with the reported content length, which can be -1 when
                    // unknown.
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    callback.onDataReady(stream);
                } else {
                    // Non-success status: the error carries the response's message and code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
                }
            }
        });
    }
    /**
     * Cleanup: closes the stream first, ignoring IOException, then the body; either may still be
     * null if no response arrived.
     */
    @Override
    public void cleanup() {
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
     * cancel(); before loadData() it does nothing.
     */
    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }


    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
    @Override
    public DataSource getDataSource() {
        // Reports data as remote to Glide.
        return DataSource.REMOTE;
    }
}
