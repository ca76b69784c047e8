/*
 * Fills eight view fields of EmergencyContactActivity from the inflated layout and nulls them on
 * unbind: the title, the three panels showContact switches between, the two form inputs and the
 * two saved-contact labels.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

/**
 * Binds EmergencyContactActivity's views by id. Every id is required, so a missing view throws
 * while binding.
 */
public class EmergencyContactActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(). Its null value is the signal that the bindings
     * are already cleared.
     */
    public EmergencyContactActivity target;

    public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and checks its class in one step. A missing id or a wrong
        // type throws, with the quoted field name in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'mTvTitle'", TextView.class);
        // All three LinearLayout panels must exist, because showContact sets each one's visibility
        // on every redraw.
        target.mLlEmergencyContactEmpty = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contact_empty, "field 'mLlEmergencyContactEmpty'", LinearLayout.class);
        target.mLlEmergencyContactEdit = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contact_edit, "field 'mLlEmergencyContactEdit'", LinearLayout.class);
        target.mLlEmergencyContact = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contact, "field 'mLlEmergencyContact'", LinearLayout.class);
        target.mEtEmergencyContactName = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_name, "field 'mEtEmergencyContactName'", EditText.class);
        target.mEtEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_phone, "field 'mEtEmergencyContactPhone'", EditText.class);
        target.mTvEmergencyContactName = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact_name, "field 'mTvEmergencyContactName'", TextView.class);
        target.mTvEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact_phone, "field 'mTvEmergencyContactPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        EmergencyContactActivity target = this.target;
        // A repeated unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the check above catches every
        // later call.
        this.target = null;

        // Clearing the fields drops the activity's references to the view tree. Anything that
        // reaches showContact after this would dereference null.
        target.mTvTitle = null;
        target.mLlEmergencyContactEmpty = null;
        target.mLlEmergencyContactEdit = null;
        target.mLlEmergencyContact = null;
        target.mEtEmergencyContactName = null;
        target.mEtEmergencyContactPhone = null;
        target.mTvEmergencyContactName = null;
        target.mTvEmergencyContactPhone = null;
    }
}
