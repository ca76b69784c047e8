/*
 * Keeps, from the paths PathToArray lists, only those that name an existing directory, in the same
 * order; the presenter is passed through unchanged.
 */
package app.log.callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The cache folders that exist, before they are cleared.
 */
public final class CachePathCheck implements Function<UpdatePresenter, String[]> {

    public static final CachePathCheck INSTANCE = new CachePathCheck();

    @Override
    public String[] apply(UpdatePresenter presenter) {
        List<String> paths = new ArrayList<>();
        for (String path : PathToArray.INSTANCE.apply(presenter)) {
            // A missing path or a plain file is dropped.
            if (new File(path).isDirectory()) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }
}
