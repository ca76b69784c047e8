/*
 * Sets step to 1 on CarSettingPwdStartupActivity and then shows the safety dialog, so code that
 * reads step after the dialog sees the open action.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;
import app.ui.dialog.base.BaseDialog;

public final class PwdStartupOpenClickListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingPwdStartupActivity activity = target;
        // step is written even when the dialog is null or already showing, and in those cases
        // nothing else happens.
        activity.step = 1;
        BaseDialog dialog = activity.safetyDialog;
        if (dialog != null && !dialog.isDialogShowing()) {
            activity.safetyDialog.showDialog();
        }
    }

    public PwdStartupOpenClickListener(CarSettingPwdStartupActivity activity) {
        target = activity;
    }
}
