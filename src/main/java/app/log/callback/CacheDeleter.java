package app.log.callback;

import java.io.File;

import app.common.CommonUtils;
import io.reactivex.functions.Function;

/**
 * Empties the cache folders (the folders stay); true once nothing is left in them.
 */
public final class CacheDeleter implements Function<String[], Boolean> {

    public static final CacheDeleter INSTANCE = new CacheDeleter();

    @Override
    public Boolean apply(String[] paths) {
        boolean empty = true;
        for (String path : paths) {
            File folder = new File(path);
            // Every path is attempted, even after one fails to empty.
            CommonUtils.deleteRecursively(folder);
            String[] left = folder.list();
            // A null from list(), for a missing or non-directory path, counts as empty.
            empty &= left == null || left.length == 0;
        }
        return empty;
    }
}
