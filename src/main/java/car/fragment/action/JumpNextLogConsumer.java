/*
 * An RxJava consumer that logs each emitted Long at level 3 under the car fragment's tag; other
 * value types fail the cast.
 */
package car.fragment.action;

import app.common.AppLogger;

import com.syvato.toc.car.fragment.CarFragment;

public final class JumpNextLogConsumer implements io.reactivex.functions.Consumer<Object> {
    public static final JumpNextLogConsumer INSTANCE = new JumpNextLogConsumer();
    @Override public final void accept(Object value) {
        java.lang.Long data = (java.lang.Long) value;
        AppLogger.log(3, CarFragment.TAG, "startJumpType_onNext : " + data);
    }
}
