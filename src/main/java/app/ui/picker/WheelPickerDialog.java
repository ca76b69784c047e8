/*
 * Bottom-anchored dialog with two wheels. The caller supplies each wheel's strings through public
 * fields, along with the button texts, fragmentManager and listener, before calling show(). When
 * the view is created, bindContentView copies those fields into the views and attaches click and
 * change listeners that call back into listener. Confirm and cancel report both wheels' displayed
 * values, while changes of the primary wheel report only its new text. getPrimaryValue and
 * getSecondaryValue turn a wheel's value into its displayed string.
 */
package app.ui.picker;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvato.framework.widget.WheelView;

import app.R;

public class WheelPickerDialog extends BaseDialog {
    //取消属性
    public boolean cancelable = true;
    public String cancelText;
    //确定属性
    public String confirmText;
    //传入要显示的数据
    public String[] primaryValues;
    public String[] secondaryValues;
    /**
     * Must be set before show(), which begins its transaction on it.
     */
    public FragmentManager fragmentManager;
    /**
     * Read at tap time by the click and change listeners; while it is null, every callback does
     * nothing.
     */
    public PickerListener listener;
    public TextView cancelButton;
    public TextView confirmButton;
    public WheelView primaryWheel;
    public WheelView secondaryWheel;

    public WheelPickerDialog() {
    }

    public WheelPickerDialog(CancelClickListener cancelClickListener) {
    }

    /**
     * @return 当前选择的第一项
     */
    public static String getPrimaryValue(WheelPickerDialog dialog) {
        String[] displayedValues = dialog.primaryWheel.getDisplayedValues();
        // Gives null when the wheel has no displayed strings. The wheels exist only after
        // bindContentView, so these helpers need the view to have been created.
        if (displayedValues == null) {
            return null;
        }
        return displayedValues[dialog.primaryWheel.getValue() - dialog.primaryWheel.getMinValue()];
    }

    /**
     * @return 当前选择的第二项
     */
    public static String getSecondaryValue(WheelPickerDialog dialog) {
        String[] displayedValues = dialog.secondaryWheel.getDisplayedValues();
        if (displayedValues == null) {
            return null;
        }
        return displayedValues[dialog.secondaryWheel.getValue() - dialog.secondaryWheel.getMinValue()];
    }

    @Override
    public int getLayoutRes() {
        // Overrides the layout hook directly, so getLayoutId is not used; the layout must hold
        // btn_cancel, btn_confirm, new_wheel_left and new_wheel_right.
        return 2131492967;
    }

    @Override
    public void bindContentView(View layoutView) {
        // Replaces the base hook, so initView is not called. The texts and value arrays are copied
        // from the fields only here, so they must be set before the view is created; later changes
        // do not reach the views.
        cancelButton = layoutView.findViewById(R.id.btn_cancel);
        confirmButton = layoutView.findViewById(R.id.btn_confirm);
        primaryWheel = layoutView.findViewById(R.id.new_wheel_left);
        secondaryWheel = layoutView.findViewById(R.id.new_wheel_right);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        primaryWheel.updateDisplayedValues(primaryValues);
        // Wrapping is off on both wheels, so scrolling stops at the first and last values.
        primaryWheel.setWrapSelectorWheel(false);
        secondaryWheel.updateDisplayedValues(secondaryValues);
        secondaryWheel.setWrapSelectorWheel(false);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // Only the primary wheel reports changes; the secondary one is read only on confirm or
        // cancel.
        primaryWheel.setOnValueChangedListener(new WheelChangeListener(this));

    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // cancelable governs only taps outside the window; the base onViewCreated applies it.
        return cancelable;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////
    public WheelPickerDialog show() {
        // Removing before adding lets the same instance be shown again. commitAllowingStateLoss
        // lets show run after state is saved, at the cost of the transaction being lost on
        // restore. Any exception, such as one from a null fragmentManager, is printed, and the
        // dialog is still returned.
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this);
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public int getAnimationStyle() {
        // Zero means the base class sets no window animations.
        return 0;
    }

    /**
     * 滚轮回调接口
     */
    public interface PickerListener {
        /**
         * fragment is the dialog itself; each value is a wheel's displayed string, or null for a
         * wheel without displayed strings.
         */
        void onConfirm(DialogFragment fragment, String primaryValue, String secondaryValue);

        void onCancel(DialogFragment fragment, String primaryValue, String secondaryValue);

        void onValueChanged(DialogFragment fragment, String value);
    }
}
