package app.client;

import app.interceptor.HeaderInterceptor;

import java.util.Objects;

import m.e0;

import p.b0;

public class ServiceFactory {

    public final e0.a clientBuilder;
    public final b0.b retrofitBuilder;
    public final HeaderInterceptor interceptor;

    public ServiceFactory() {
        this.clientBuilder = new e0.a();
        this.retrofitBuilder = new b0.b();
        this.interceptor = new HeaderInterceptor();
    }

    /**
     * Each call reuses the same builders and replaces their client and base URL before building
     * the service.
     */
    public <T> T createService(String baseUrl, final Class<T> serviceClass) {
        b0.b retrofitLocal = this.retrofitBuilder;
        e0.a clientLocal = this.clientBuilder;

        Objects.requireNonNull(clientLocal);

        retrofitLocal.c(new e0(clientLocal));
        this.retrofitBuilder.a(baseUrl);
        return this.retrofitBuilder.b().b(serviceClass);
    }

}
