/*
 * Binds the views of a DatePickerDialog from its inflated layout. The constructor looks up each
 * required view by id, checks its type and stores it in the dialog's public fields, and unbind
 * later nulls those references.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;
import com.syvato.toc.common.time.picker.DatePickerView;

public class DatePickerDialog_ViewBinding implements Unbinder {
  public DatePickerDialog target;

  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.mDialogPickDateCancel = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pick_date_cancel, "field 'mDialogPickDateCancel'"), R.id.dialog_pick_date_cancel, "field 'mDialogPickDateCancel'", TextView.class);
    target.mDialogPickDateConfirm = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pick_date_confirm, "field 'mDialogPickDateConfirm'"), R.id.dialog_pick_date_confirm, "field 'mDialogPickDateConfirm'", TextView.class);
    // The title container is looked up and type-checked, so a layout without it fails at bind
    // time, but the result is kept only in a local.
    RelativeLayout titleContainer = Utils.castView(Utils.findRequiredView(source, 2131296604, "field 'mDialogPickDateTitleContainer'"), 2131296604, "field 'mDialogPickDateTitleContainer'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, 2131297861, "field 'mViewLine'");
    target.mDialogPickDatePicker = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pick_date_date_picker, "field 'mDialogPickDatePicker'"), R.id.dialog_pick_date_date_picker, "field 'mDialogPickDatePicker'", DatePickerView.class);
  }

  @Override
  public void unbind() {
    DatePickerDialog target = this.target;
    // Nulling the target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogPickDateCancel = null;
    target.mDialogPickDateConfirm = null;
    target.mDialogPickDatePicker = null;
  }
}
