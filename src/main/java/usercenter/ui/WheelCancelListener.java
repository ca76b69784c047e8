/*
 * Forwards a tap on the cancel control to the dialog's listener. With no listener set, the tap
 * does nothing, and this class never dismisses the dialog itself.
 */
package usercenter.ui;

import android.view.View;

/**
 * 取消按钮点击事件
 */
public final class WheelCancelListener implements View.OnClickListener {
    public final WheelDialog wheelDialog;

    public WheelCancelListener(WheelDialog wheelDialog) {
        this.wheelDialog = wheelDialog;
    }

    @Override
    public final void onClick(View v) {
        WheelDialog.Listener listener = wheelDialog.listener;
        if (listener != null) {
            listener.onCancel(wheelDialog);
        }
    }
}
