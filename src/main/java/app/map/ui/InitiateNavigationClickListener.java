/*
 * Opens the navigation activity from the route selection view after reporting an analytics event.
 * When PhoneNumberRules reports the vehicle type blocked for code 14 and no Bluetooth enable is
 * pending, a disabled adapter causes a tip dialog to appear first. That dialog's confirm handler
 * is a BluetoothSettingsClick and its cancel handler is a NaviIntentDialogListener holding the
 * same navigation intent. In every other case the activity opens at once.
 */
package app.map.ui;

import app.common.CommonUtils;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.map.activity.CarMapDesNaviActivity;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapRouteSelectView;

import app.common.PhoneNumberRules;
import app.map.listener.BluetoothSettingsClick;
import app.map.listener.NaviIntentDialogListener;

public final class InitiateNavigationClickListener implements View.OnClickListener {
    public final CarMapRouteSelectView view;

    @Override
    public final void onClick(View view) {
        CarMapRouteSelectView carMapRouteSelectView = this.view;
        // Reported before the listener check, so the event is logged even when no listener is
        // attached.
        CommonUtils.reportEvent(carMapRouteSelectView.mContext, "Map", "Map_InitiateNavigation", "ON");
        CarMapRouteSelectView.OnCarMapRouteViewClickListener onCarMapRouteViewClickListener = carMapRouteSelectView.mListener;
        if (onCarMapRouteViewClickListener != null) {
            final CarMapNaviMainActivity carMapNaviMainActivity = (CarMapNaviMainActivity) onCarMapRouteViewClickListener;
            // One intent serves every branch, including the dialog's cancel handler.
            final Intent intent = new Intent(carMapNaviMainActivity, CarMapDesNaviActivity.class);
            if (PhoneNumberRules.getInstance().isBlocked(carMapNaviMainActivity.vehicleType, 14) && !carMapNaviMainActivity.pendingBluetoothEnable) {
                // The dialog is built once and cached in the activity's exitDialog field. Later
                // clicks reuse it, so its cancel handler keeps the intent from the first click
                // that created it.
                if (carMapNaviMainActivity.exitDialog == null) {
                    TipDialog bluetoothDialog = new TipDialog(carMapNaviMainActivity);
                    // Back can cancel the dialog, but a touch outside it does not.
                    bluetoothDialog.setCancelable(true);
                    bluetoothDialog.setCanceledOnTouchOutside(false);
                    bluetoothDialog.setDismissVisible(true);
                    bluetoothDialog.mTvTipTitleCommon.setText(2131821503);
                    bluetoothDialog.mTvTipContent.setText(2131821502);
                    bluetoothDialog.confirmListener = new BluetoothSettingsClick(carMapNaviMainActivity);
                    bluetoothDialog.cancelListener = new NaviIntentDialogListener(carMapNaviMainActivity, intent);
                    carMapNaviMainActivity.exitDialog = bluetoothDialog;
                }
                // If Bluetooth is already on, or the phone has none, navigation starts without the
                // dialog; the dialog is not shown again while it is visible.
                if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    if (carMapNaviMainActivity.exitDialog != null && !carMapNaviMainActivity.exitDialog.isDialogShowing()) {
                        carMapNaviMainActivity.exitDialog.showDialog();
                    }
                } else {
                    carMapNaviMainActivity.startActivity(intent);
                }
            } else {
                // Not blocked, or a Bluetooth enable is already pending: navigation starts with no
                // prompt.
                carMapNaviMainActivity.startActivity(intent);
            }
        }
    }

    public InitiateNavigationClickListener(CarMapRouteSelectView carMapRouteSelectView) {
        this.view = carMapRouteSelectView;
    }
}
