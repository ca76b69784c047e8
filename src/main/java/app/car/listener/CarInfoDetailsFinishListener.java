/*
 * Dialog button handler that dismisses the dialog and then finishes CarInfoDetailsActivity, which
 * closes the details screen. The button index is ignored, so any button wired to it has the same
 * effect.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.common.base.BaseActivity;

import java.util.Objects;

public final class CarInfoDetailsFinishListener implements DialogInterface.OnClickListener {
    public final CarInfoDetailsActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.finish();
    }

    public CarInfoDetailsFinishListener(CarInfoDetailsActivity activity) {
        this.activity = activity;
    }
}
