/*
 * Opens the camera screen from the car fragment. Each click first reports a Camera_Entry event
 * with the fragment's context, then starts LongEyeActivity.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.content.Intent;
import android.view.View;


import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.car.fragment.CarFragment;

public final class CameraEntryClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public CameraEntryClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        CommonUtils.reportEvent(fragment.getContext(), "Camera", "Camera_Entry", "ON");
        // The event is reported before the activity starts, so every click is counted even if the
        // start fails.
        fragment.startActivity(new Intent(fragment.getContext(), LongEyeActivity.class));
    }
}
