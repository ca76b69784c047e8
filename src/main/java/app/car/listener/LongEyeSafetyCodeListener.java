/*
 * Handles the result of the safety-code dialog on the long-eye screen. The entered code is always
 * saved on the activity. A confirm sends it to checkControlCode through the GuardRecordPresenter,
 * with SafetyCodeCallback handling the reply. A cancel closes the dialog and refreshes the list.
 */
package app.car.listener;

import app.http.api.HttpManager;
import app.vehicle.presenter.GuardRecordPresenter;
import app.vehicle.presenter.SafetyCodeCallback;
import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

// 功能: 安全码输入结果回调.
public final class LongEyeSafetyCodeListener implements SafetyCodeDialog.ResultListener {
    public final LongEyeActivity activity;
    public LongEyeSafetyCodeListener(LongEyeActivity a) { activity = a; }

    @Override
    public void onResult(SafetyCodeDialog dialog, String safetyCode, boolean confirm) {
        activity.safetyCode = safetyCode;
        if (confirm) {
            GuardRecordPresenter presenter = (GuardRecordPresenter) activity.presenter;
            String mUserId = activity.getUserInfo().mUserId;
            presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
            presenter.subscribe(HttpManager.createApiService().checkControlCode(mUserId, safetyCode),
                    new SafetyCodeCallback(presenter));
        } else {
            // The dialog is dismissed only when it exists and is still showing; autoRefresh runs
            // in either case.
            if (activity.safetyCodeDialog != null && activity.safetyCodeDialog.isDialogShowing())
                activity.safetyCodeDialog.dismissDialog();
            activity.mSmartLayout.autoRefresh();
        }
    }
}
