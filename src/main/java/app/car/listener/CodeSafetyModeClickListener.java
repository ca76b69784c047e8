/*
 * Switches the code-safety screen into step 102, setting a new code. It shows only the new-code
 * fields, swaps the note icon and hint, and calls updateSafetyCodeViews(false).
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;

public final class CodeSafetyModeClickListener implements View.OnClickListener {
    public final CarSettingCodeSafetyActivity target;

    @Override
    public final void onClick(View v) {
        CarSettingCodeSafetyActivity activity = target;
        // currentStep 102 routes the next submit in CodeSafetyClickListener to the set-code
        // request.
        activity.currentStep = 102;
        activity.setNoteIcon(2131231109);
        activity.setNewCodeVisibility(true);
        activity.setOldCodeVisibility(false);
        activity.updateSafetyCodeViews(false);
        activity.mEtCodeSafetyNew.setHint(2131820808);
    }

    public CodeSafetyModeClickListener(CarSettingCodeSafetyActivity activity) {
        target = activity;
    }
}
