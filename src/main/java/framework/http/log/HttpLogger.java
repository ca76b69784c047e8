package framework.http.log;

import app.common.AppLogger;
import app.http.api.ApiLogger;

import framework.http.base.BaseApi;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the HTTP log lines of a client to the app log, tagged with the client's name.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public final String tag;

    public HttpLogger(BaseApi api) {
        // Taken from the runtime class, so each client subclass logs under its own name.
        this.tag = api.getClass().getSimpleName();
    }

    @Override
    public void log(String message) {
        // Every line passes ApiLogger.mask before it is written, at level 4.
        AppLogger.log(4, tag, ApiLogger.mask(message));
    }
}
