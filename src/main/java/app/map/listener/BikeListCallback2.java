/*
 * Lets a CarByBikeListActivity serve the MilesAdapter mile click listener interface, keeping the
 * activity in a final field set once.
 */
package app.map.listener;

import app.map.adapter.MilesAdapter;
import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListCallback2 implements MilesAdapter.OnMileClickListener {
    public final CarByBikeListActivity activity;

    public BikeListCallback2(CarByBikeListActivity activity) {
        this.activity = activity;
    }
}
