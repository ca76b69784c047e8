/*
 * Flips the screen between portrait and landscape on each click by reading the activity's current
 * configuration and requesting the opposite fixed orientation.
 */
package app.car.listener;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.syvato.toc.car.activity.LongEyeFullActivity;

public final class OrientationToggleListener
        implements View.OnClickListener {

    public final LongEyeFullActivity activity;

    public OrientationToggleListener(LongEyeFullActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        // Any other orientation value, such as undefined, matches neither branch and leaves the
        // requested orientation unchanged.
        int orientation = this.activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
