/*
 * Restarts the activity's 10-second pending timeout and puts the RTC area into its loading state.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;

// 功能: 重新安排 10 秒超时并显示 RTC 加载状态.
public final class LongEyeRtcTimeoutRunnable implements Runnable {
    public final LongEyeActivity activity;
    public LongEyeRtcTimeoutRunnable(LongEyeActivity a) { activity = a; }

    @Override
    public void run() {
        // Removing before posting keeps this path from queuing a second copy of pendingRunnable,
        // and each run restarts the full 10000 ms wait.
        activity.getHandler().removeCallbacks(activity.pendingRunnable);
        activity.getHandler().postDelayed(activity.pendingRunnable, 10000L);
        // Only the state text is null-checked. When it is present, the loading bar is shown and
        // the play icon is hidden.
        if (activity.mTvRtcState != null) {
            activity.mPbLoading.setVisibility(View.VISIBLE);
            activity.mIvPlay.setVisibility(View.GONE);
            activity.mTvRtcState.setText(activity.getString(R.string.rtc_state_init));
        }
    }
}
