package app.car.listener;

import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

/**
 * Links safety-code dialog callbacks to LongEyeActivity.
 */
public final class LongEyeSafetyCodeCallback implements SafetyCodeDialog.Callback {
    public final LongEyeActivity target;

    public LongEyeSafetyCodeCallback(LongEyeActivity activity) {
        target = activity;
    }
}
