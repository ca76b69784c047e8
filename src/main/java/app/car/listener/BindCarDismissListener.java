/*
 * When the attached dialog closes, returns RESULT_OK to the calling activity with a
 * result_param_title extra of "bind", then dismisses the dialog and finishes the bind-car
 * activity.
 */
package app.car.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.BindCarActivity;

import java.util.Objects;

public final class BindCarDismissListener implements DialogInterface.OnDismissListener {
    public final BindCarActivity activity;

    public BindCarDismissListener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BindCarActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.putExtra("result_param_title", "bind");
        // The result has to be set before finish() so that the calling activity receives it along
        // with the extra.
        activity.setResult(Activity.RESULT_OK, intent);
        dialog.dismiss();
        activity.finish();
    }
}
