/*
 * Back button listener for DetectionDetailsActivity that forwards the click to onBackPressed,
 * giving the same result as the system Back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.DetectionDetailsActivity;

public final class DetectionDetailsBackClickListener implements View.OnClickListener {
    public final DetectionDetailsActivity target;

    @Override
    public final void onClick(View v) {
        target.onBackPressed();
    }

    public DetectionDetailsBackClickListener(DetectionDetailsActivity activity) {
        target = activity;
    }
}
