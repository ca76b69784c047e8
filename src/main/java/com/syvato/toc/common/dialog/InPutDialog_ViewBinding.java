/*
 * Connects an InPutDialog to the views inside its inflated layout and later lets them go. The
 * constructor looks up each required view under source by the id passed, checks its type and
 * stores it in a public field of the target. unbind then nulls those fields and drops the target,
 * so the dialog no longer holds the views. unbind may run only once per binding.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InPutDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    public InPutDialog target;

    public InPutDialog_ViewBinding(InPutDialog target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not a TextView. The quoted field name goes into that error message, so a bad
        // layout fails at construction instead of leaving a null field.
        target.mTvTipTitle = Utils.castView(Utils.findRequiredView(source, 2131297768,
                "field 'mTvTipTitle'"), 2131297768, "field 'mTvTipTitle'", TextView.class);
        target.mEtTipContent = Utils.castView(Utils.findRequiredView(source, 2131296666,
                "field 'mEtTipContent'"), 2131296666, "field 'mEtTipContent'", EditText.class);
        target.ivClose = Utils.castView(Utils.findRequiredView(source, 2131296815,
                "field 'ivClose'"), 2131296815, "field 'ivClose'", ImageView.class);
        target.mBtnTipCancel = Utils.castView(Utils.findRequiredView(source, 2131296483,
                "field 'mBtnTipCancel'"), 2131296483, "field 'mBtnTipCancel'", Button.class);
        target.mBtnTipConfirm = Utils.castView(Utils.findRequiredView(source, 2131296484,
                "field 'mBtnTipConfirm'"), 2131296484, "field 'mBtnTipConfirm'", Button.class);
        // Looked up only so that a missing or mistyped view fails the binding.
        ConstraintLayout titleContainer = Utils.castView(Utils.findRequiredView(source, 2131296599,
                "field 'mDialogGenderTitleContainer'"), 2131296599,
                "field 'mDialogGenderTitleContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        InPutDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind hits the check above and throws instead of
        // running again.
        this.target = null;
        target.mTvTipTitle = null;
        target.mEtTipContent = null;
        target.ivClose = null;
        target.mBtnTipCancel = null;
        target.mBtnTipConfirm = null;
    }
}
