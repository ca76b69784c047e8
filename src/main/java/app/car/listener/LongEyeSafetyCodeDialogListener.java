/*
 * Dialog button handler on LongEyeActivity that dismisses the dialog and opens
 * CarSettingCodeSafetyActivity by class-name string. Because the class is resolved at run time,
 * renaming or moving that activity breaks this without a compile error.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.base.BaseActivity;

import java.util.Objects;

public final class LongEyeSafetyCodeDialogListener implements DialogInterface.OnClickListener {
    public final LongEyeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        Intent intent = new Intent().setClassName(activity, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity");
        activity.startActivity(intent);
    }

    public LongEyeSafetyCodeDialogListener(LongEyeActivity activity) {
        this.activity = activity;
    }
}
