/*
 * Builds the shared HTTP setup for API clients. Each createHttpClient call returns a new
 * ServiceFactory whose OkHttp and Retrofit builders get timeouts, TLS, interceptors, an RxJava2
 * call adapter, a Gson converter and a token authenticator. Subclasses call it in their
 * constructors and create Retrofit services from the returned factory. The factory's header
 * interceptor receives the requestParams inherited from ObservableHelper.
 */
package app.network.client;

import app.client.ServiceFactory;
import app.rx.ObservableHelper;
import app.store.ValueStore;

import framework.http.log.HttpLogger;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * the base Client, builds the http configuration of the requests
 */
public class BaseClient extends ObservableHelper {

    public BaseClient(ValueStore config) {
        super(config);
    }

    public ServiceFactory createHttpClient() {
        ServiceFactory httpApi = new ServiceFactory();
        OkHttpClient.Builder httpClientBuilder = httpApi.clientBuilder;

        // 连接失败时重试
        httpClientBuilder.retryOnConnectionFailure(true);
        // default connecting timeout is 60 seconds
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        // timeout of 60 seconds
        httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // default read timeout is 60 seconds
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);

        // SSL with the system default trust managers
        OkHttpClient.Builder sslSoftFactoryBuilder = httpApi.clientBuilder;
        X509TrustManager trustManager = null;

        SSLContext sslContext;
        SSLSocketFactory sslSocketFactory;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context use the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initialises the factory from the system's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted, because sslSocketFactory pairs the
            // socket factory with exactly one such manager.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        sslSoftFactoryBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        // Network interceptors run after application interceptors, so this interceptor and the
        // logger below see the Authorization header added by AuthInterceptor.
        httpApi.clientBuilder.addNetworkInterceptor(httpApi.interceptor);

        Retrofit.Builder builder = httpApi.retrofitBuilder;
        RxJava2CallAdapterFactory create = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(create);

        // set the default params of the requests
        ValueStore apiConfig = httpApi.interceptor.headers;
        if (requestParams != null && requestParams.entries != null) {
            // This assigns the same map, not a copy, so later changes to requestParams.entries
            // also appear in the interceptor's headers.
            apiConfig.entries = requestParams.entries;
        } else {
            apiConfig.entries.clear();
        }

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(this));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpApi.clientBuilder.addNetworkInterceptor(loggingInterceptor);
        // This call replaces the 60-second connect timeout set above, so the final connect timeout
        // is 30 seconds.
        httpApi.clientBuilder.connectTimeout(30, TimeUnit.SECONDS);

        Retrofit.Builder serviceBuilder = httpApi.retrofitBuilder;
        GsonConverterFactory factory = GsonConverterFactory.create();
        serviceBuilder.addConverterFactory(factory);
        httpApi.clientBuilder.addInterceptor(new AuthInterceptor(this));
        // OkHttp consults the authenticator on 401 responses, and each factory gets its own
        // TokenAuthenticator, so retry counts are not shared between factories.
        httpApi.clientBuilder.authenticator(new TokenAuthenticator());

        return httpApi;
    }

}
