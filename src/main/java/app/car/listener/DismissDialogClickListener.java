/*
 * Shared, stateless dialog button listener that only dismisses the dialog it was clicked in.
 * INSTANCE is reused, so no new object is made for each dialog.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String str = CarSettingPwdStartupActivity.TAG;
        dialogInterface.dismiss();
    }
}
