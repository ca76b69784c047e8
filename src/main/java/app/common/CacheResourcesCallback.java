package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * Gives PictureSelector a local file for a remote picture, through Glide's disk cache.
 */
public class CacheResourcesCallback implements CacheResourcesEngine {

    public static final String TAG = CacheResourcesCallback.class.getSimpleName();

    public static CacheResourcesCallback instance;

    /**
     * Blocks until the picture is in the cache; runs off the main thread. "" when it cannot be had.
     */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            // Waits until the download completes, so this must not be called on the main thread.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file != null ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            AppLogger.logWithCaller(1, TAG, "onCachePath " + url + " : " + e);
            return "";
        }
    }
}
