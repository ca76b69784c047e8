/*
 * Posted when the bike list scrolls back above the threshold; it clears mMilesSmallTouched and
 * moves the large miles list by the small list's pending horizontal offset.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListScrollReset implements Runnable {
    public final CarByBikeListActivity activity;

    public BikeListScrollReset(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CarByBikeListActivity activity = this.activity;
        activity.mMilesSmallTouched = false;
        activity.mRcvViewMiles.scrollBy(activity.mMilesSmallScrollOffset, 0);
        // Zeroed so the same offset is never applied twice.
        activity.mMilesSmallScrollOffset = 0;
    }
}
