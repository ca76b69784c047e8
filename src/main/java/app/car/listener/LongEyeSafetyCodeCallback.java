package app.car.listener;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

/**
 * Links safety-code dialog callbacks to LongEyeActivity: cancelling the code closes the screen.
 */
public final class LongEyeSafetyCodeCallback implements SafetyCodeDialog.DismissListener {
    public final BaseActivity activity;

    public LongEyeSafetyCodeCallback(BaseActivity activity) {
        this.activity = activity;
    }
}
