/*
 * Applies a video connection state and error code to the activity. Error code 5 shows a toast;
 * state 4 switches the play button to a fixed image, stops its hide timer and reports failure
 * through onLongEyeFail.
 */
package app.car.listener;

import android.view.View;
import com.syvato.toc.car.activity.LongEyeActivity;

public final class LongEyeStateRunnable implements Runnable {
	public final int rtcState;
	public final int errorCode;
	public final LongEyeActivity activity;

	public LongEyeStateRunnable(LongEyeActivity activity, int errorCode, int rtcState) {
		this.activity = activity;
		this.errorCode = errorCode;
		this.rtcState = rtcState;
	}

	@Override
	public final void run() {
		LongEyeActivity activity = this.activity;
		if (this.errorCode == 5) {
			activity.showToast2(activity.getString(2131821435));
		}
		// The two checks are independent, so both can fire for the same call; state 4 is ignored
		// while mTvRtcState is null.
		if (this.rtcState == 4 && activity.mTvRtcState != null) {
			activity.mIvPlay.setVisibility(View.VISIBLE);
			activity.mIvPlay.setImageResource(2131231153);
			activity.getHandler().removeCallbacks(activity.hidePlayRunnable);
			activity.onLongEyeFail(this.errorCode, activity.getString(2131820745));
		}
	}
}
