/*
 * Forwards a click to mIvPlay.performClick, so another view triggers the same handler as the play
 * button.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeFullActivity;

public final class LongEyeFullPlayClickListener implements View.OnClickListener {
    public final LongEyeFullActivity activity;

    public LongEyeFullPlayClickListener(LongEyeFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mIvPlay.performClick();
    }
}
