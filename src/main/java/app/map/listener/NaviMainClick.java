/*
 * Shows the main activity's confirm dialog on click unless the dialog is null or already showing,
 * so repeated taps never open it twice.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class NaviMainClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public NaviMainClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.confirmDialog == null || activity.confirmDialog.isDialogShowing())
            return;
        activity.confirmDialog.showDialog();
    }
}
