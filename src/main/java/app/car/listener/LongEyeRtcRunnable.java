/*
 * Attaches the remote video of the given uid to LongEyeActivity. It cancels the activity's pending
 * runnable, clears the state text and the loading and play views, and puts a fresh RTC renderer
 * view into the video layout.
 */
package app.car.listener;

import android.view.SurfaceView;
import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public final class LongEyeRtcRunnable implements Runnable {
    public final LongEyeActivity target;
    public final int uid;

    @Override
    public final void run() {
        LongEyeActivity activity = target;
        int uid = this.uid;
        activity.getHandler().removeCallbacks(activity.pendingRunnable);
        // While mTvRtcState is null, all view work is skipped, including the renderer setup.
        if (activity.mTvRtcState != null) {
            activity.mTvRtcState.setText("");
            activity.mPbLoading.setVisibility(View.GONE);
            activity.mIvPlay.setVisibility(View.GONE);
            activity.mIvPlay.setImageResource(R.drawable.svg_eye_play);
            SurfaceView surfaceV = RtcEngine.CreateRendererView(activity.getBaseContext());
            // Existing children are removed first, so the layout holds only the new renderer for
            // this uid.
            activity.mFlVideoLayout.removeAllViews();
            activity.mFlVideoLayout.addView(surfaceV);
            activity.rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceV, 1, uid));
        }
    }

    public LongEyeRtcRunnable(LongEyeActivity activity, int uid) {
        target = activity;
        this.uid = uid;
    }
}
