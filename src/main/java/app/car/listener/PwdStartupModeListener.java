/*
 * Puts the startup-password screen into step 2 and opens its safety-code dialog.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

// 功能: 设置模式为 2 并弹出安全码对话框.
public final class PwdStartupModeListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity activity;
    public PwdStartupModeListener(CarSettingPwdStartupActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // In PwdStartupSubmitListener, step 2 sends resetPowerOnPwd with OpenPwdCallback. The
        // dialog opens only if it exists and is not already showing.
        activity.step = 2;
        if (activity.safetyDialog != null && !activity.safetyDialog.isDialogShowing())
            activity.safetyDialog.showDialog();
    }
}
