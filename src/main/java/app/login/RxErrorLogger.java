package app.login;

import android.content.Context;

import app.common.AppLogger;

/**
 * RxJava's global error handler: an error that no subscriber took is logged instead of crashing
 * the app.
 */
public final class RxErrorLogger implements io.reactivex.functions.Consumer<Throwable> {

    public final Context context;

    public RxErrorLogger(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) {
        // Only the throwable's text is logged, not its stack trace; nothing is rethrown.
        AppLogger.logWithCaller(3, "RxErrorLogger", "undeliverable error: " + throwable);
    }
}
