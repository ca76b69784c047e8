/*
 * Fills LaboratoryFragment's five card fields from an inflated view and clears them on unbind. The
 * constructor looks up each view by id. Butterknife's Utils throws when a view is missing or is
 * not a CardView, so binding fails as soon as the layout does not match. The binding keeps the
 * target until unbind, and unbind may run only once.
 */
package com.syvato.laboratory.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LaboratoryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which marks the bindings as cleared.
     */
    public LaboratoryFragment target;

    public LaboratoryFragment_ViewBinding(LaboratoryFragment target, View source) {
        this.target = target;

        target.cv_scenography = Utils.castView(Utils.findRequiredView(source, 2131296580, "field 'cv_scenography'"), 2131296580, "field 'cv_scenography'", CardView.class);
        target.cv_near_unlock = Utils.castView(Utils.findRequiredView(source, 2131296577, "field 'cv_near_unlock'"), 2131296577, "field 'cv_near_unlock'", CardView.class);
        target.cv_ota = Utils.castView(Utils.findRequiredView(source, 2131296579, "field 'cv_ota'"), 2131296579, "field 'cv_ota'", CardView.class);
        target.cv_shared_car = Utils.castView(Utils.findRequiredView(source, 2131296582, "field 'cv_shared_car'"), 2131296582, "field 'cv_shared_car'", CardView.class);
        target.cv_nfc = Utils.castView(Utils.findRequiredView(source, 2131296578, "field 'cv_nfc'"), 2131296578, "field 'cv_nfc'", CardView.class);
    }

    @Override
    public void unbind() {
        LaboratoryFragment target = this.target;
        // Calling unbind a second time throws here, because the first call has already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the card views once unbinding is done.
        target.cv_scenography = null;
        target.cv_near_unlock = null;
        target.cv_ota = null;
        target.cv_shared_car = null;
        target.cv_nfc = null;
    }
}
