/*
 * Shows a bottom-anchored dialog with a title, two wheels and cancel and confirm buttons, and
 * reports picks to an OnPickListener. initView copies the public fields into the views, and
 * neither wheel wraps. Each button press and each left-wheel change passes the listener this
 * dialog and the current texts from picked(). The listener decides whether to close the dialog or
 * refill rightWheel. show() adds the fragment through fragmentManager and returns the dialog for
 * chaining.
 */
package app.core.framework.picker;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvato.framework.widget.WheelView;
import com.syvato.toc.R;

import app.ui.picker.BaseDialog;

/**
 * Two-wheel picker at the bottom of the screen, with a title: the right wheel's items can follow
 * the left wheel's pick (onLeftChanged). Items, texts and the listener are read when the view is
 * created, so they are set before show().
 */
public class PickerDialog extends BaseDialog {
    public String title;
    public String cancelText;
    public String confirmText;
    public String[] leftItems;
    public String[] rightItems;
    public FragmentManager fragmentManager;
    public OnPickListener onPickListener;
    /**
     * Null until initView runs, and a listener may refill rightWheel from onLeftChanged.
     */
    public WheelView leftWheel;
    public WheelView rightWheel;

    public PickerDialog() {
    }

    public PickerDialog(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /** The picked item of a wheel, or null when it has none. */
    public static String picked(WheelView wheel) {
        String[] values = wheel.getDisplayedValues();
        // Displayed values are indexed from the wheel's minimum, so min 1 and value 3 give
        // values[2]; a null or empty array gives null.
        return values == null || values.length == 0 ? null : values[wheel.getValue() - wheel.getMinValue()];
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_picker;
    }

    @Override
    public void initView(View view) {
        TextView titleView = view.findViewById(R.id.tv_picker_title);
        TextView cancelButton = view.findViewById(R.id.btn_cancel);
        TextView confirmButton = view.findViewById(R.id.btn_confirm);
        leftWheel = view.findViewById(R.id.new_wheel_left);
        rightWheel = view.findViewById(R.id.new_wheel_right);
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(cancelText)) cancelButton.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmButton.setText(confirmText);
        leftWheel.updateDisplayedValues(leftItems);
        leftWheel.setWrapSelectorWheel(false);
        rightWheel.updateDisplayedValues(rightItems);
        rightWheel.setWrapSelectorWheel(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener decides whether the dialog closes.
                if (onPickListener != null) onPickListener.onCancel(PickerDialog.this, picked(leftWheel), picked(rightWheel));
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with cancel, nothing here dismisses the dialog.
                if (onPickListener != null) onPickListener.onConfirm(PickerDialog.this, picked(leftWheel), picked(rightWheel));
            }
        });
        leftWheel.setOnValueChangedListener(new WheelView.OnValueChangedListener() {
            @Override
            public void onValueChanged(WheelView picker, int oldValue, int newValue) {
                // Fires on every value change of the left wheel; the right wheel stays as it is
                // unless the listener changes it.
                if (onPickListener != null) onPickListener.onLeftChanged(PickerDialog.this, picked(leftWheel));
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public PickerDialog show() {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Removing first keeps an already added dialog from being added twice.
            ft.remove(this);
            ft.add(this, tag);
            // Allowing state loss lets show() run after the host has saved its state. Any
            // exception, such as one from a null fragmentManager, is printed, and the dialog is
            // then not shown.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public interface OnPickListener {
        void onConfirm(DialogFragment dialog, String left, String right);

        void onCancel(DialogFragment dialog, String left, String right);

        /** The left wheel settled on a new item. */
        void onLeftChanged(DialogFragment dialog, String left);
    }
}
