package app.car.listener;

import android.view.View;
import android.widget.ImageView;

import com.syvato.toc.car.activity.LongEyeActivity;

/**
 * Hides the play overlay a few seconds after playback starts. It checks isRemoteVideoOn again because
 * the user may have paused in the meantime.
 */
public final class LongEyeHidePlayRunnable implements Runnable {
    public final LongEyeActivity activity;

    @Override
    public final void run() {
        LongEyeActivity activity = this.activity;
        ImageView imageView = activity.mIvPlay;
        if (imageView != null && activity.isRemoteVideoOn) {
            imageView.setVisibility(View.GONE);
        }
    }

    public LongEyeHidePlayRunnable(LongEyeActivity activity) {
        this.activity = activity;
    }
}
