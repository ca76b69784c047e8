/*
 * Consumes countdown values on the splash screen and enters the main screen once the remaining
 * count reaches zero; every other value is ignored.
 */
package app.listeners;

import com.syvato.toc.activity.FlashActivity;

public final class ZeroCountdownConsumer implements io.reactivex.functions.Consumer<Long> {

    public final FlashActivity activity;

    public ZeroCountdownConsumer(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final void accept(Long remaining) {
        FlashActivity activity = this.activity;
        // Only an exact zero triggers the switch, so a sequence that never emits zero never enters
        // the main screen.
        if (remaining.longValue() == 0L) {
            activity.enterMain();
        }
    }
}
