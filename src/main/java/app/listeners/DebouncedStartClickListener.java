/*
 * Splash-screen click handler that enters the main screen, unless the tap comes within 500 ms of
 * the last accepted tap. The time of that tap is shared through ClickThrottle's static
 * lastClickTime.
 */
package app.listeners;

import android.view.View;

import ui.tab.util.ClickThrottle;
import app.common.AppLogger;

import com.syvato.toc.activity.FlashActivity;

public final class DebouncedStartClickListener implements View.OnClickListener {

    public final FlashActivity activity;

    public DebouncedStartClickListener(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        FlashActivity activity = this.activity;
        int fastClick;
        // clicks within 500 ms of the previous one are ignored
        synchronized (ClickThrottle.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - ClickThrottle.lastClickTime < 500L) {
                fastClick = 1;
            } else {
                // Only accepted clicks move the window. Taps at 0, 300 and 600 ms accept 0 and
                // 600, because the tap at 300 is ignored without updating the stored time.
                ClickThrottle.lastClickTime = currentTimeMillis;
                fastClick = 0;
            }
        }
        if (fastClick != 0) {
            AppLogger.logWithCaller(0, FlashActivity.TAG, "mTvBrand isFastClick");
        } else {
            activity.enterMain();
        }
    }
}
