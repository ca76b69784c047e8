/*
 * Dialog button handler on CarSettingSecondActivity. It dismisses the dialog, then opens
 * CarSettingCodeSafetyActivity through an explicit Intent built from a class-name string.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.common.base.BaseActivity;

import java.util.Objects;

public final class CarSettingSecondCodeSafetyListener implements DialogInterface.OnClickListener {
    public final CarSettingSecondActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // The safety-code screen is started by name; it is built with the safety-code screens.
        Intent intent = new Intent().setClassName(activity, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity");
        // A plain startActivity leaves this screen on the back stack, so leaving the safety-code
        // screen returns here.
        activity.startActivity(intent);
    }

    public CarSettingSecondCodeSafetyListener(CarSettingSecondActivity activity) {
        this.activity = activity;
    }
}
