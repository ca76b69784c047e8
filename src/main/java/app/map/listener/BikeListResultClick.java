/*
 * Ends the bike list activity with result code RESULT_FIRST_USER + 1, which is 2, when the view is
 * clicked.
 */
package app.map.listener;

import android.app.Activity;
import android.view.View;

import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListResultClick implements View.OnClickListener {
    public final CarByBikeListActivity activity;

    public BikeListResultClick(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result is set before finish so the caller receives 2 instead of the default canceled
        // code.
        activity.setResult(Activity.RESULT_FIRST_USER + 1);
        activity.finish();
    }
}
