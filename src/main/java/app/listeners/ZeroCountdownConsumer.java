package app.listeners;

import com.syvato.toc.activity.FlashActivity;

/**
 * Starts the flow when the countdown reaches zero; any other value is ignored.
 */
public final class ZeroCountdownConsumer implements j.a.o.b {

    public final FlashActivity activity;

    public ZeroCountdownConsumer(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final void a(Object p1) {
        FlashActivity activity = this.activity;
        Long remaining = (Long) p1;
        if (remaining.longValue() == 0L) {
            activity.onStartButtonClick();
        }
    }
}
