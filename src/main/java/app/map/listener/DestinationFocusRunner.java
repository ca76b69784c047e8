/*
 * Runnable that asks CommonUtils to show the soft keyboard for the navigation main activity's
 * destination input field.
 */
package app.map.listener;


import app.common.CommonUtils;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 目的地输入框弹出键盘.
 */
public final class DestinationFocusRunner implements Runnable {

    private final CarMapNaviMainActivity activity;

    public DestinationFocusRunner(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 为输入框弹出键盘
     */
    @Override
    public void run() {
        // The field is read when run, not when built, so it must be set by then.
        CommonUtils.showKeyboard(activity.mEtCarDestination);
    }
}
