/*
 * Lazily creates one shared ApiManager and, on first request, one MainClient and one
 * FileUploadClient stored on it; later calls return the same client objects. Each client is built
 * with its own newly created default parameter store.
 */
package app.network;

import android.text.TextUtils;

import app.network.client.FileUploadClient;
import app.network.client.MainClient;

import app.store.StringValue;
import app.store.ValueStore;

/**
 * ApiManager holds the clients used to request the remote API
 */
public class ApiManager {


    /**
     * 默认需要传递的参数，根据具体参数把其中的参数删除
     */
    public static ValueStore createDefaultParams() {
        // Each entry is keyed by the same string given to its StringValue, and it is added only
        // when that key is non-empty.
        ValueStore params = new ValueStore();
        String channelKey = "";
        if (!TextUtils.isEmpty(channelKey)) {
            params.entries.put(channelKey, new StringValue(channelKey, "ANDROID"));
        }
        String versionKey = "version";
        if (!TextUtils.isEmpty(versionKey)) {
            params.entries.put(versionKey, new StringValue(versionKey, ""));
        }
        return params;
    }

    public static ApiManager instance;
    public MainClient mainClient;

    /**
     * The first call builds the client and caches it on the singleton; every later call returns
     * that cached object.
     */
    public static MainClient getMainClient() {
        if (getInstance().mainClient == null) {
            getInstance().mainClient = new MainClient(createDefaultParams());
        }
        return getInstance().mainClient;
    }
    public FileUploadClient uploadClient;

    public static FileUploadClient getUploadClient() {
        if (getInstance().uploadClient == null) {
            getInstance().uploadClient = new FileUploadClient(createDefaultParams());
        }
        return getInstance().uploadClient;
    }

    /**
     * 单例，懒加载
     *
     * @return singleTon
     */
    public static synchronized ApiManager getInstance() {
        // Synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }
}
