/*
 * Checks the text confirmed in the plate input dialog. Empty text and text equal to the car's
 * current plate each get their own toast and are not stored. Any other text is placed in inputRef,
 * where CarInfoBindCallback later reads it as the new name.
 */
package app.car.listener;

import android.text.TextUtils;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.common.dialog.InPutDialog;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CarPlateInputCallback implements InPutDialog.OnTextConfirmListener {
    public final CarInfoDetailsActivity activity;
    public final AtomicReference inputRef;

    public CarPlateInputCallback(CarInfoDetailsActivity activity, AtomicReference inputRef) {
        this.activity = activity;
        this.inputRef = inputRef;
    }

    @Override
    public final void onTextConfirmed(String text) {
        CarInfoDetailsActivity activity = this.activity;
        AtomicReference inputRef = this.inputRef;
        Objects.requireNonNull(activity);
        if (TextUtils.isEmpty(text)) {
            activity.showToastById(2131821242);
            return;
        }
        // The comparison is exact, so case or spaces make a difference: "AB123" against a current
        // "AB123" is rejected, but "ab123" is accepted.
        if (TextUtils.equals(text, activity.currentCar.plateNumber)) {
            activity.showToastById(2131821243);
        } else {
            inputRef.set(text);
        }
    }
}
