/*
 * When run, shows the keyboard for the old-password field if it is visible, otherwise for the
 * new-password field if that one is visible. If neither is visible, nothing happens. Visibility is
 * checked at run time, so the current layout decides which field gets focus.
 */
package app.car.listener;

import app.common.CommonUtils;
import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

public final class CarSettingPwdStartupFocusRunnable implements Runnable {
    public final CarSettingPwdStartupActivity activity;

    public CarSettingPwdStartupFocusRunnable(CarSettingPwdStartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CarSettingPwdStartupActivity activity = this.activity;
        if (activity.mEtPwdStartupOld.getVisibility() == android.view.View.VISIBLE) {
            CommonUtils.showKeyboard(activity.mEtPwdStartupOld);
        } else if (activity.mEtPwdStartupNew.getVisibility()
                == android.view.View.VISIBLE) {
            CommonUtils.showKeyboard(activity.mEtPwdStartupNew);
        }
    }
}
