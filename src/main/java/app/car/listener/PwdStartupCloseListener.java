/*
 * Click handler that closes the password-startup settings screen by finishing its activity,
 * without setting any result.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

public final class PwdStartupCloseListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity activity;

    public PwdStartupCloseListener(CarSettingPwdStartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
