/*
 * Back button of ScanActivity that calls jumpToMain when the activity was started with the
 * from_login extra set to true, and otherwise acts like the system Back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.ScanActivity;

public final class ScanBackClickListener implements View.OnClickListener {
    public final ScanActivity target;

    @Override
    public final void onClick(View v) {
        ScanActivity activity = target;
        // A missing extra counts as false.
        if (activity.getIntent().getBooleanExtra("from_login", false)) {
            activity.jumpToMain();
        } else {
            activity.onBackPressed();
        }
    }

    public ScanBackClickListener(ScanActivity activity) {
        target = activity;
    }
}
