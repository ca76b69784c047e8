package framework.http.base;

import app.store.ValueStore;

/**
 * Base of the API clients: keeps the default parameters that every request of the client carries
 * (sent as headers by the client's HeaderInterceptor).
 */
public class BaseApi {

    public ValueStore requestParams;

    public BaseApi(ValueStore config) {
        // The store itself is kept, not copied, so later changes to it reach the following
        // requests.
        this.requestParams = config;
    }
}
