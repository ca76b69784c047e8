/*
 * Puts LongEyeActivity into its stopped look: it clears the state text, shows the play button with
 * the pause drawable and cancels the pending runnable on the activity's handler.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;

public final class LongEyeStopRunnable implements Runnable {
    public final LongEyeActivity target;

    @Override
    public final void run() {
        LongEyeActivity activity = target;
        // All of this is skipped while mIvPlay is null.
        if (activity.mIvPlay != null) {
            activity.mTvRtcState.setText("");
            activity.mIvPlay.setVisibility(View.VISIBLE);
            activity.mIvPlay.setImageResource(R.drawable.svg_eye_pause);
            activity.getHandler().removeCallbacks(activity.pendingRunnable);
        }
    }

    public LongEyeStopRunnable(LongEyeActivity activity) {
        target = activity;
    }
}
