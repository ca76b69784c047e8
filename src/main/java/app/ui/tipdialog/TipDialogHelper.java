/*
 * Runs a Bluetooth-and-location readiness check through one reused TipDialog. checkNetworkAndShow
 * either fails fast, succeeds, or shows a first dialog wired to NetworkCheckCallback. Confirming
 * that dialog leads to a second one, whose confirm passes resultCode to the caller through
 * DismissClickListener and CallbackTask. Because tipDialog is created once and then relabelled,
 * every path rewrites the texts it needs before showing.
 */
package app.ui.tipdialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.TipDialog;

import bluetooth.support.BleUtils;

public class TipDialogHelper {
    /**
     * Main-looper handler, so posted toasts and delayed callbacks run on the UI thread whatever
     * thread started the check.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by CallbackTask when the delayed callback runs. It is set to 10 or 11 by the second
     * stage, never by checkNetworkAndShow.
     */
    public int resultCode;
    public TipDialog tipDialog;

    public interface ResultCallback {
        void onResult(int i);
    }

    /**
     * Returns -1 when BLE is not supported, 1 when everything is ready, 0 when a tip dialog was shown.
     */
    public int checkNetworkAndShow(Context context, ResultCallback resultCallback) {
        if (!BleUtils.isBluetoothLeSupported(context)) {
            // Posting keeps the toast on the main thread, while the method still returns -1 at
            // once.
            this.mainHandler.post(ShowToastTask.INSTANCE);
            return -1;
        } else if (!BleUtils.isBluetoothEnabled(context) || !BleUtils.hasLocationPermission(context)) {
            TipDialog tipDialog = this.tipDialog;
            if (tipDialog == null) {
                this.tipDialog = createDialog(context, R.string.contact_setting_network, R.string.location_set, R.string.location_network_tips);
                this.tipDialog.mTvTipTitleCommon.setText(R.string.tv_network_unavaible);
            } else {
                tipDialog.mTvTipTitleCommon.setText(R.string.tv_network_unavaible);
                tipDialog.mBtnTipCancel.setText(R.string.contact_setting_network);
                tipDialog.mBtnTipConfirm.setText(R.string.location_set);
                tipDialog.mTvTipContent.setText(R.string.location_network_tips);
            }
            bindCallbacks(new NetworkCheckCallback(this, context, resultCallback));
            this.tipDialog.setContentVisible(true);
            this.tipDialog.setContentPadding(20);
            TextView textView = this.tipDialog.mTvTipContent;
            if (textView != null) {
                textView.setGravity(3);
            }
            this.tipDialog.showDialog();
            return 0;
        } else {
            return 1;
        }
    }

    public final TipDialog createDialog(Context context, int cancelTextId, int confirmTextId, int contentId) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setDismissVisible(true);
        tipDialog.mBtnTipCancel.setText(cancelTextId);
        tipDialog.mBtnTipConfirm.setText(confirmTextId);
        tipDialog.mTvTipContent.setText(contentId);
        tipDialog.setContentIconVisible(true);
        return tipDialog;
    }

    /**
     * Requires a non-null tipDialog. Both listeners are replaced, so only the most recently bound
     * callback can be reached.
     */
    public final void bindCallbacks(ResultCallback resultCallback) {
        this.tipDialog.confirmListener = new DismissClickListener(this, resultCallback);
        this.tipDialog.cancelListener = new CancelClickListener(this);
    }

    public void showConfirm(Context context, ResultCallback resultCallback) {
        this.resultCode = 11;
        TipDialog tipDialog = this.tipDialog;
        if (tipDialog == null) {
            this.tipDialog = createDialog(context, R.string.contact_setting_network, R.string.setting, R.string.location_network_tips);
        } else {
            tipDialog.mBtnTipCancel.setText(R.string.contact_setting_network);
            tipDialog.mBtnTipConfirm.setText(R.string.setting);
        }
        this.tipDialog.mTvTipTitleCommon.setText(R.string.tv_confirm);
        // Content is emptied and hidden, so text left over from an earlier dialog never shows.
        this.tipDialog.setContent("");
        bindCallbacks(resultCallback);
        this.tipDialog.setContentVisible(false);
        this.tipDialog.showDialog();
    }
}
