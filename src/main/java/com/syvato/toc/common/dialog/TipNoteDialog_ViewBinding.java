/*
 * Binds a TipNoteDialog's content text and its two labels from the layout under source, and clears
 * them on unbind. Each lookup throws at construction if its id is missing or the view has the
 * wrong type, and it names the field in the message. unbind nulls the target before the fields, so
 * calling it twice throws IllegalStateException.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TipNoteDialog_ViewBinding implements Unbinder {
    public TipNoteDialog target;

    public TipNoteDialog_ViewBinding(TipNoteDialog target, View source) {
        this.target = target;

        // The cast is to TextView, so any TextView subclass at these ids binds.
        target.mTvContent = Utils.castView(Utils.findRequiredView(source, 2131297575,
                "field 'mTvContent'"), 2131297575, "field 'mTvContent'", TextView.class);
        target.mDialogVersionCancel = Utils.castView(Utils.findRequiredView(source, 2131296607,
                "field 'mDialogVersionCancel'"), 2131296607, "field 'mDialogVersionCancel'",
                TextView.class);
        target.mDialogVersionConfirm = Utils.castView(Utils.findRequiredView(source, 2131296608,
                "field 'mDialogVersionConfirm'"), 2131296608, "field 'mDialogVersionConfirm'",
                TextView.class);
        // Looked up only so that a missing or mistyped view fails the binding.
        ConstraintLayout titleContainer = Utils.castView(Utils.findRequiredView(source, 2131296599, "field 'mDialogGenderTitleContainer'"), 2131296599, "field 'mDialogGenderTitleContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TipNoteDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvContent = null;
        target.mDialogVersionCancel = null;
        target.mDialogVersionConfirm = null;
    }
}
