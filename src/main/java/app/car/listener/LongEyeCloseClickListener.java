/*
 * Close button listener for LongEyeActivity that stops video playback before going back, so the
 * stream is halted before the screen leaves.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeActivity;

public final class LongEyeCloseClickListener implements View.OnClickListener {
    public final LongEyeActivity target;

    @Override
    public final void onClick(View v) {
        LongEyeActivity activity = target;
        activity.stopVideoPlayback();
        activity.onBackPressed();
    }

    public LongEyeCloseClickListener(LongEyeActivity activity) {
        target = activity;
    }
}
