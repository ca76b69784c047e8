/*
 * Builds Retrofit service proxies from one shared OkHttp builder and one shared Retrofit builder.
 * Each createService call builds a fresh OkHttpClient from clientBuilder, installs it and the
 * given base URL on the shared Retrofit builder, then builds Retrofit and creates the proxy.
 * Settings added to either public builder beforehand therefore apply to every later call.
 */
package app.client;

import app.interceptor.HeaderInterceptor;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceFactory {

    public final OkHttpClient.Builder clientBuilder;
    public final Retrofit.Builder retrofitBuilder;
    public final HeaderInterceptor interceptor;

    public ServiceFactory() {
        this.clientBuilder = new OkHttpClient.Builder();
        this.retrofitBuilder = new Retrofit.Builder();
        this.interceptor = new HeaderInterceptor();
    }

    /**
     * The base URL is written into the shared retrofitBuilder, so each call replaces the URL from
     * the previous call. Proxies already created keep the Retrofit instance they were built from.
     */
    public <T> T createService(String baseUrl, final Class<T> serviceClass) {
        Retrofit.Builder retrofitLocal = this.retrofitBuilder;
        OkHttpClient.Builder clientLocal = this.clientBuilder;

        Objects.requireNonNull(clientLocal);

        retrofitLocal.client(clientLocal.build());
        this.retrofitBuilder.baseUrl(baseUrl);
        return this.retrofitBuilder.build().create(serviceClass);
    }

}
