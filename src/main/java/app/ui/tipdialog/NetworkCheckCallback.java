/*
 * Second stage of TipDialogHelper's check, run 150 ms after the first dialog is confirmed. It
 * ignores the code it receives and re-tests Bluetooth itself. It then reuses the helper's single
 * dialog and binds the caller's own callback, so the next confirm reports straight to the caller:
 * 10 from here or 11 from showConfirm.
 */
package app.ui.tipdialog;

import android.content.Context;
import android.widget.TextView;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.TipDialog;

import bluetooth.support.BleUtils;

/**
 * Runs after the first tip dialog is confirmed: asks for Bluetooth when it is off, otherwise shows the confirm dialog.
 */
public final class NetworkCheckCallback implements TipDialogHelper.ResultCallback {
    public final TipDialogHelper.ResultCallback callback;
    public final Context context;
    public final TipDialogHelper tipHelper;

    public NetworkCheckCallback(TipDialogHelper tipDialogHelper, Context context, TipDialogHelper.ResultCallback resultCallback) {
        this.tipHelper = tipDialogHelper;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(int i) {
        TipDialogHelper tipDialogHelper = this.tipHelper;
        Context context = this.context;
        TipDialogHelper.ResultCallback resultCallback = this.callback;
        if (!BleUtils.isBluetoothEnabled(context)) {
            // Set before showing, so CallbackTask hands 10 to the caller on confirm.
            tipDialogHelper.resultCode = 10;
            TipDialog existingDialog = tipDialogHelper.tipDialog;
            if (existingDialog == null) {
                tipDialogHelper.tipDialog = tipDialogHelper.createDialog(context, R.string.contact_setting_network, R.string.setting, R.string.tip_network_setting_message);
                tipDialogHelper.tipDialog.mTvTipTitleCommon.setText(R.string.app_tip_text);
            } else {
                existingDialog.mTvTipTitleCommon.setText(R.string.app_tip_text);
                existingDialog.mBtnTipCancel.setText(R.string.contact_setting_network);
                existingDialog.mBtnTipConfirm.setText(R.string.setting);
                existingDialog.mTvTipContent.setText(R.string.tip_network_setting_message);
            }
            // Replaces the listener that points back to this class, so a second confirm goes to
            // the caller instead of repeating this stage.
            tipDialogHelper.bindCallbacks(resultCallback);
            tipDialogHelper.tipDialog.setContentVisible(true);
            TextView textView = tipDialogHelper.tipDialog.mTvTipContent;
            if (textView != null) {
                textView.setGravity(17);
            }
            tipDialogHelper.tipDialog.setContentPadding(10);
            tipDialogHelper.tipDialog.showDialog();
        } else {
            // Bluetooth is already on, so showConfirm sets 11 and binds the caller.
            tipDialogHelper.showConfirm(context, resultCallback);
        }
    }
}
