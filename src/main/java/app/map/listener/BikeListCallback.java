/*
 * Lets a CarByBikeListActivity serve the CarByBikeAdapter bike item click listener interface,
 * keeping the activity in a final field set once.
 */
package app.map.listener;

import app.map.adapter.CarByBikeAdapter;
import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListCallback implements CarByBikeAdapter.OnBikeItemClickListener {
    public final CarByBikeListActivity activity;

    public BikeListCallback(CarByBikeListActivity activity) {
        this.activity = activity;
    }
}
