/*
 * When run, shows the soft keyboard for the activity's mEtSetFriendsName field; the field is read
 * at run time, not at construction.
 */
package app.car.listener;

import app.common.CommonUtils;
import com.syvato.toc.car.activity.AddRelativesAccountActivity;

public final class AddRelativesNameFocusRunnable implements Runnable {
    public final AddRelativesAccountActivity activity;

    public AddRelativesNameFocusRunnable(AddRelativesAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showKeyboard(activity.mEtSetFriendsName);
    }
}
