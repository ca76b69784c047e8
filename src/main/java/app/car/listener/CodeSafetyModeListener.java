/*
 * Switches the safety-code screen to step 103 and opens its safety-code dialog.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;

// 功能: 设置步骤 103 并弹出安全码对话框.
public final class CodeSafetyModeListener implements View.OnClickListener {
    public final CarSettingCodeSafetyActivity activity;
    public CodeSafetyModeListener(CarSettingCodeSafetyActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // The step is set even when the dialog is missing or already showing; the check below only
        // avoids showing it a second time.
        activity.currentStep = 103;
        if (activity.safetyCodeDialog != null && !activity.safetyCodeDialog.isDialogShowing())
            activity.safetyCodeDialog.showDialog();
    }
}
