/*
 * An RxJava consumer that logs the received error at level 3 under the car fragment's tag; a
 * non-Throwable value fails the cast.
 */
package car.fragment.action;

import app.common.AppLogger;

import com.syvato.toc.car.fragment.CarFragment;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer<Object> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();
    @Override public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        AppLogger.log(3, CarFragment.TAG, "startJumpType_onError : " + throwable);
    }
}
