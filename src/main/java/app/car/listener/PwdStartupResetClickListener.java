/*
 * Puts the startup-password screen into step 3 and opens its safety-code dialog.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

// 功能: 设置模式为 3 并弹出安全码对话框.
public final class PwdStartupResetClickListener implements View.OnClickListener {
    public final CarSettingPwdStartupActivity activity;
    public PwdStartupResetClickListener(CarSettingPwdStartupActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // PwdStartupSubmitListener handles only steps 0 to 2, so a submit in step 3 sends no
        // request from there.
        activity.step = 3;
        if (activity.safetyDialog != null && !activity.safetyDialog.isDialogShowing())
            activity.safetyDialog.showDialog();
    }
}
