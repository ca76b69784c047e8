package app.network.client;

import framework.http.api.HttpApi;
import framework.http.base.BaseApi;
import framework.http.log.HttpLogger;
import framework.http.param.RequestParams;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import m.e0;

import p.b0;
import p.g0.a.g_2;

/**
 * the base Client, builds the http configuration of the requests
 */
public class BaseClient extends BaseApi {

    public BaseClient(RequestParams config) {
        super(config);
    }

    public HttpApi createHttpClient() {
        HttpApi httpApi = new HttpApi();
        e0.a httpClientBuilder = httpApi.clientBuilder;

        // 连接失败时重试
        httpClientBuilder.f = true;
        // default connecting timeout is 60 seconds
        httpClientBuilder.c(60, TimeUnit.SECONDS);
        // timeout of 60 seconds
        httpClientBuilder.A = m.p0.c.b("timeout", 60L, TimeUnit.SECONDS);
        // default read timeout is 60 seconds
        httpClientBuilder.e(60, TimeUnit.SECONDS);

        // SSL with the system default trust managers
        e0.a sslSoftFactoryBuilder = httpApi.clientBuilder;
        X509TrustManager trustManager = null;

        SSLContext sslContext;
        SSLSocketFactory sslSocketFactory;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        sslSoftFactoryBuilder.f(sslSocketFactory, trustManager);
        httpApi.clientBuilder.b(httpApi.paramsInterceptor);

        b0.b builder = httpApi.retrofitBuilder;
        p.h0.a.a create = p.h0.a.a.c();
        builder.d_3.add(create);

        // set the default params of the requests
        RequestParams apiConfig = httpApi.paramsInterceptor.params;
        if (requestParams != null && requestParams.params != null) {
            apiConfig.params = requestParams.params;
        } else {
            apiConfig.params.clear();
        }

        final m.q0.a loggingInterceptor = new m.q0.a(new HttpLogger(this));
        loggingInterceptor.b = m.q0.a.a_2.BODY;
        httpApi.clientBuilder.b(loggingInterceptor);
        httpApi.clientBuilder.c(30, TimeUnit.SECONDS);

        b0.b serviceBuilder = httpApi.retrofitBuilder;
        g_2 factory = g_2.b();
        serviceBuilder.e.add(factory);
        httpApi.clientBuilder.a(new AuthInterceptor(this));
        httpApi.clientBuilder.g = new TokenAuthenticator();

        return httpApi;
    }

}
