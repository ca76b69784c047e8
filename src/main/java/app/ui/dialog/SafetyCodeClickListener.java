/*
 * On click it dismisses the safety-code dialog and, when a dismiss listener is set, also finishes
 * that listener's activity. The listener is cast to LongEyeSafetyCodeCallback, so any other
 * DismissListener type throws ClassCastException before the dialog is dismissed.
 */
package app.ui.dialog;

import android.view.View;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.car.listener.LongEyeSafetyCodeCallback;

import java.util.Objects;

public final class SafetyCodeClickListener implements View.OnClickListener {

    public final SafetyCodeDialog dialog;

    public SafetyCodeClickListener(SafetyCodeDialog safetyCodeDialog) {
        this.dialog = safetyCodeDialog;
    }

    @Override
    public void onClick(View v) {
        SafetyCodeDialog safetyCodeDialog = this.dialog;
        SafetyCodeDialog.DismissListener dismissListener = safetyCodeDialog.dismissListener;
        if (dismissListener != null) {
            BaseActivity activity = ((LongEyeSafetyCodeCallback) dismissListener).activity;
            // A null activity throws here, before the dialog is dismissed, so the dialog stays
            // open.
            Objects.requireNonNull(activity);
            safetyCodeDialog.dismissDialog();
            activity.finish();
        } else {
            safetyCodeDialog.dismissDialog();
        }
    }
}
