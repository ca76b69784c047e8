/*
 * Close button listener for CarSettingCodeVerifyActivity that finishes the activity directly,
 * without sending a request or showing a confirmation first.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeVerifyActivity;

public final class CodeVerifyCloseClickListener implements View.OnClickListener {
    public final CarSettingCodeVerifyActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingCodeVerifyActivity activity = target;
        activity.finish();
    }

    public CodeVerifyCloseClickListener(CarSettingCodeVerifyActivity activity) {
        target = activity;
    }
}
