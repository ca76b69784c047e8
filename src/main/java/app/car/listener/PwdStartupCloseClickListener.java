/*
 * Sets step to 0 on CarSettingPwdStartupActivity and opens its safety dialog unless the dialog is
 * missing or already showing.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;
import app.ui.dialog.base.BaseDialog;

public final class PwdStartupCloseClickListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingPwdStartupActivity activity = target;
        activity.step = 0;
        BaseDialog dialog = activity.safetyDialog;
        // The isDialogShowing check keeps a second tap from showing the dialog again.
        if (dialog != null && !dialog.isDialogShowing()) {
            activity.safetyDialog.showDialog();
        }
    }

    public PwdStartupCloseClickListener(CarSettingPwdStartupActivity activity) {
        target = activity;
    }
}
