/*
 * Lets a CarByBikeListActivity serve the MileageBarAdapter bar click listener interface, keeping
 * the activity in a final field set once.
 */
package app.map.listener;

import app.map.adapter.MileageBarAdapter;
import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListCallback3 implements MileageBarAdapter.BarClickListener {

    public final CarByBikeListActivity activity;

    public BikeListCallback3(CarByBikeListActivity activity) {
        this.activity = activity;
    }
}
