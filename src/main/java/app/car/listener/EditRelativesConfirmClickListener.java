/*
 * Confirm button of a dialog on EditRelativesAccountActivity that closes the dialog. For a
 * logged-in user, it then asks the server to delete the relative in relativesBean for the current
 * car's VIN, with CarListRefreshCallback handling the reply.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;

import java.util.Objects;

import vehicle.api.CarApi;
import app.http.api.HttpManager;
import app.vehicle.presenter.CarListPresenter2;
import app.vehicle.presenter.CarListRefreshCallback;

public final class EditRelativesConfirmClickListener implements DialogInterface.OnClickListener {
    public final EditRelativesAccountActivity target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditRelativesAccountActivity activity = target;
        Objects.requireNonNull(activity);
        // The dialog is dismissed before the login check, so it closes even when no request
        // follows.
        dialog.dismiss();
        if (activity.isLoggedIn()) {
            CarListPresenter2 presenter = (CarListPresenter2) activity.presenter;
            String userId = activity.getUserInfo().mUserId;
            String relativesId = activity.relativesBean.userid;
            String vin = activity.carInfo.vin;
            presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
            Objects.requireNonNull(presenter.model);
            // deleteRelatives takes the user's id, the relative's user id and the VIN, all read
            // from the activity at click time.
            presenter.subscribe(HttpManager.createService(CarApi.class).deleteRelatives(userId, relativesId, vin),
                    new CarListRefreshCallback(presenter));
        }
    }

    public EditRelativesConfirmClickListener(EditRelativesAccountActivity activity) {
        target = activity;
    }
}
