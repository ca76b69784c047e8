/*
 * When run, shows the soft keyboard for the activity's phone field; the field is read at run time.
 */
package app.car.listener;

import app.common.CommonUtils;
import com.syvato.toc.car.activity.VerifyUseCarActivity;

public final class VerifyUseCarPhoneFocusRunnable implements Runnable {
    public final VerifyUseCarActivity activity;

    public VerifyUseCarPhoneFocusRunnable(VerifyUseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showKeyboard(activity.mEtSetFriendsPhone);
    }
}
