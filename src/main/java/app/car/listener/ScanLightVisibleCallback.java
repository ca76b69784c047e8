/*
 * Receives light-visibility changes from the scan kit for ScanActivity. It logs every change and
 * shows a toast the first time the light becomes visible.
 */
package app.car.listener;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.syvato.toc.car.activity.ScanActivity;

import app.common.AppLogger;

public final class ScanLightVisibleCallback implements OnLightVisibleCallBack {
    public final ScanActivity target;

    @Override
    public final void onVisibleChanged(boolean visible) {
        ScanActivity activity = target;
        AppLogger.log(0, activity.logTag, "huaWei scan listener visible=" + visible);
        // show the light tip only the first time it becomes visible
        if (visible && !activity.lightTipShown) {
            // visible is true here, so the flag becomes true and later changes are only logged.
            activity.lightTipShown = visible;
            activity.showToastById(2131820794);
        }
    }

    public ScanLightVisibleCallback(ScanActivity activity) {
        target = activity;
    }
}
