/*
 * Lists the internal cache directory and, when one is available, the external cache directory, as
 * absolute paths; the presenter argument is not read.
 */
package app.log.callback;

import com.syvato.toc.common.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The app's cache folders (internal and, where there is one, external) as paths.
 */
public final class PathToArray implements Function<UpdatePresenter, String[]> {

    public static final PathToArray INSTANCE = new PathToArray();

    @Override
    public String[] apply(UpdatePresenter presenter) {
        List<String> paths = new ArrayList<>();
        paths.add(BaseApplication.appContext.getCacheDir().getAbsolutePath());
        File external = BaseApplication.appContext.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable, and the list then
        // holds only the internal path.
        if (external != null) {
            paths.add(external.getAbsolutePath());
        }
        return paths.toArray(new String[0]);
    }
}
