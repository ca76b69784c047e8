/*
 * Handles confirmation in the power-on password dialog. After dismissing the dialog, it takes one
 * of two paths based on activity.tipPending. If set, it opens CarSettingCodeSafetyActivity for a
 * result. If not, it sends clearPowerOnPwd with the user id, VIN and current power-on password
 * through CarStatusPresenter, and SimpleStringCallback receives the reply.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import app.vehicle.presenter.CarStatusPresenter;
import app.vehicle.presenter.SimpleStringCallback;
import app.http.api.HttpManager;
import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.car.activity.CarSettingPwdStartupActivity;

import java.util.Objects;

public final class CarSettingPwdStartupConfirmListener implements DialogInterface.OnClickListener {
    public final CarSettingPwdStartupActivity activity;

    public CarSettingPwdStartupConfirmListener(CarSettingPwdStartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent codeSettingIntent;
        CarSettingPwdStartupActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Dismissed before branching, so the dialog closes on both paths.
        dialog.dismiss();
        if (activity.tipPending) {
            codeSettingIntent = new Intent(
                    activity,
                    CarSettingCodeSafetyActivity.class
            );
            // The result comes back through the activity's onActivityResult with request code 102.
            activity.startActivityForResult(codeSettingIntent, 102);
        } else {
            CarStatusPresenter presenter = (CarStatusPresenter) activity.presenter;
            String uid = activity.getUserInfo().mUserId;
            String vin = activity.carVin;
            String pwd = activity.pwdStartupReturnBean.mPowerOnPwd;
            presenter.getView().showLoading("加载中...");
            // Throws NullPointerException if the presenter has no repository, even though the
            // request itself is built from HttpManager.
            Objects.requireNonNull(presenter.repository);
            presenter.subscribe(HttpManager.createApiService().clearPowerOnPwd(
                    uid,
                    vin,
                    pwd
            ), new SimpleStringCallback(presenter));
        }
    }
}
