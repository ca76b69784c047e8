/*
 * Click handler that opens the destination navigation activity's tip dialog, skipping the call
 * when the dialog is null or already showing, so repeated taps do not show it twice.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapDesNaviActivity;

import app.ui.dialog.base.BaseDialog;

/**
 * 车辆地图目的地导航页面下弹出对话框的点击监听.
 */
public final class DesNaviStartListener implements View.OnClickListener {

    private final CarMapDesNaviActivity activity;

    public DesNaviStartListener(CarMapDesNaviActivity activity) {
        this.activity = activity;
    }

    /**
     * 对话框未显示时显示对话框
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        BaseDialog dialog = activity.tipDialog;
        // A null tipDialog makes the click do nothing.
        if (dialog != null && !dialog.isDialogShowing()) {
            activity.tipDialog.showDialog();
        }
    }
}
