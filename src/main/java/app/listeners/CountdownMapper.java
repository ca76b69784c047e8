package app.listeners;

import com.syvato.toc.activity.FlashActivity;

/**
 * Maps each timer tick to the remaining count: tick 0 gives 1 and tick 1 gives 0.
 */
public final class CountdownMapper implements io.reactivex.functions.Function<Long, Long> {

    public final FlashActivity activity;

    public CountdownMapper(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final Long apply(Long tick) {
        // turns the elapsed tick into the remaining count
        return 1L - tick;
    }
}
