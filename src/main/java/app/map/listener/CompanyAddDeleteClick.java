/*
 * On a dialog button click, dismisses the dialog and asks the server to delete the activity's
 * current favorite address. The presenter first shows a loading message and then subscribes the
 * delete request. Before this runs, the activity must already have a RoutePresenter, user info and
 * a favoriteItem.
 */
package app.map.listener;

import android.content.DialogInterface;

import app.http.api.HttpManager;
import app.map.presenter.RouteListCallback;
import app.map.presenter.RoutePresenter;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

public final class CompanyAddDeleteClick implements DialogInterface.OnClickListener {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddDeleteClick(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarMapHomeCompanyAddActivity activity = this.activity;
        dialog.dismiss();
        // The cast throws ClassCastException if the activity's presenter is not a RoutePresenter.
        RoutePresenter presenter = (RoutePresenter) activity.presenter;
        String userId = activity.getUserInfo().mUserId;
        String addrId = activity.favoriteItem.id;
        // The loading message appears before the request starts, so it is already on screen when
        // the reply arrives.
        presenter.getView().showLoading("加载中...");
        // The saved address is deleted by its id with source "APP", and RouteListCallback
        // handles the reply.
        presenter.subscribe(HttpManager.createApiService().delAddrCollect(userId, addrId, "APP"),
                new RouteListCallback(presenter));
    }
}
