/*
 * Called by InPutDialog when its input limit is exceeded. It only shows a fixed string resource as
 * a toast on the details activity.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.common.dialog.InPutDialog;

public final class CarInfoDetailsInputCancelCallback implements InPutDialog.OnLimitExceededListener {
    public final CarInfoDetailsActivity activity;

    public CarInfoDetailsInputCancelCallback(CarInfoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLimitExceeded() {
        activity.showToastById(2131821220);
    }
}
