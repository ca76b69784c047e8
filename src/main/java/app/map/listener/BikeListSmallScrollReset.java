/*
 * Posted when the bike list scrolls past the threshold; it clears mMilesTouched and moves the
 * small miles list by the large list's pending horizontal offset.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListSmallScrollReset implements Runnable {
    public final CarByBikeListActivity activity;

    public BikeListSmallScrollReset(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CarByBikeListActivity activity = this.activity;
        activity.mMilesTouched = false;
        activity.mRcvViewMilesSmall.scrollBy(activity.mMilesScrollOffset, 0);
        // Zeroed so the offset is applied only once per switch.
        activity.mMilesScrollOffset = 0;
    }
}
