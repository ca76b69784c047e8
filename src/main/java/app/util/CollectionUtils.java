package app.util;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Shared helpers; setErrorHandler installs RxJava's global handler for errors no subscriber took.
 */
public class CollectionUtils {

    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
