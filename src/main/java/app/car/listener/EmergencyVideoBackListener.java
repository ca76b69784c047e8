/*
 * Routes a click into the activity's onBackPressed, so the view behaves the same way as the system
 * back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EmergencyVideoActivity;

public final class EmergencyVideoBackListener implements View.OnClickListener {
    public final EmergencyVideoActivity activity;

    public EmergencyVideoBackListener(EmergencyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
