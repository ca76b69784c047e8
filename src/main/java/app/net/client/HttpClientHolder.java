/*
 * Holder for an OkHttpClient with a volatile static instance field. The constructor uses a default
 * client when given null and reads the platform class name.
 */
package app.net.client;

import app.net.platform.Platform;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public volatile static HttpClientHolder instance;

    public HttpClientHolder(OkHttpClient okHttpClient) {

        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }

        Class clz = Platform.PLATFORM.getClass();
        String s = clz.toString();
    }

}
