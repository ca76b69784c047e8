/*
 * Resolves AgreementDialog's three view fields from a root view and nulls them again on unbind,
 * following ButterKnife's generated-binding pattern.
 */
package com.syvato.toc.car.agreement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;

public class AgreementDialog_ViewBinding implements Unbinder {
    public AgreementDialog target;

    public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
        this.target = target;

        // findRequiredView throws if an ID is absent from source, and castView throws if the view
        // is not of the named class. The layout must match these IDs and types.
        target.textTipContent = Utils.castView(Utils.findRequiredView(source, R.id.text_tip_content, "field 'textTipContent'"), R.id.text_tip_content, "field 'textTipContent'", TextView.class);
        target.btnTipCancel = Utils.castView(Utils.findRequiredView(source, R.id.btn_tip_cancel, "field 'btnTipCancel'"), R.id.btn_tip_cancel, "field 'btnTipCancel'", TextView.class);
        target.btnTipConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btn_tip_confirm, "field 'btnTipConfirm'"), R.id.btn_tip_confirm, "field 'btnTipConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        AgreementDialog target = this.target;
        // target doubles as the bound flag, so a second unbind finds null and throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTipContent = null;
        target.btnTipCancel = null;
        target.btnTipConfirm = null;
    }
}
