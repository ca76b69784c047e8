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
        // The dialog is closed before the request, so the loading indicator is not shown
        // underneath it.
        dialog.dismiss();
        RoutePresenter presenter = (RoutePresenter) activity.presenter;
        String userId = activity.getUserInfo().mUserId;
        String searchTip = activity.addressInfo.searchTip;
        presenter.getView().showLoading("加载中...");
        // The address is deleted by its search tip with source "APP", and RouteListCallback
        // handles the reply.
        presenter.addSubscribe(HttpManager.getInstance().deleteAddress(userId, searchTip, "APP"),
                new RouteListCallback(presenter));
    }
}
