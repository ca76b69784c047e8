/*
 * Click handler that, only while remote video is on, shows the play button and restarts its hide
 * timer.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeActivity;

public final class LongEyePlayClickListener implements View.OnClickListener {
	public final LongEyeActivity activity;

	public LongEyePlayClickListener(LongEyeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		LongEyeActivity activity = this.activity;
		if (activity.isRemoteVideoOn) {
			activity.mIvPlay.setVisibility(View.VISIBLE);
			// Hide the play button again after three seconds
			activity.getHandler().removeCallbacks(activity.hidePlayRunnable);
			activity.getHandler().postDelayed(activity.hidePlayRunnable, 3000L);
		}
	}
}
