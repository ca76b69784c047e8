/*
 * Shared, stateless dialog button handler that only dismisses the clicked dialog. Because it holds
 * no fields, the single INSTANCE can serve any dialog.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarSettingSecondActivity;

public final class CarSettingSecondDismissListener implements DialogInterface.OnClickListener {
    public static final CarSettingSecondDismissListener INSTANCE = new CarSettingSecondDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = CarSettingSecondActivity.TAG;
        dialogInterface.dismiss();
    }
}
