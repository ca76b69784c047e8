/*
 * Click handler that starts a refresh of the LongEye screen by calling autoRefresh on the
 * activity's mSmartLayout.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeActivity;

public final class LongEyeRefreshListener implements View.OnClickListener {
    public final LongEyeActivity activity;

    public LongEyeRefreshListener(LongEyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mSmartLayout.autoRefresh();
    }
}
