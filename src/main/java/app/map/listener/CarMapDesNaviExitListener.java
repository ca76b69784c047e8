/*
 * Dialog button handler on the destination navigation page that confirms leaving: it closes the
 * dialog, stops navigation on the activity, then finishes the activity.
 */
package app.map.listener;

import android.content.DialogInterface;

import com.syvato.toc.map.activity.CarMapDesNaviActivity;

/**
 * 车辆地图目的地导航页面下导航退出回调.
 */
public final class CarMapDesNaviExitListener implements DialogInterface.OnClickListener {

    private final CarMapDesNaviActivity activity;

    public CarMapDesNaviExitListener(CarMapDesNaviActivity activity) {
        this.activity = activity;
    }

    /**
     * 确认退出
     *
     * @param dialog 对话框
     * @param which  按钮标志
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarMapDesNaviActivity ac = activity;
        // The dialog is dismissed before finish() so it is closed while its window still exists.
        dialog.dismiss();
        ac.stopNavi();
        ac.finish();
    }
}
