/*
 * Shows the home/company add screen's tipDialog on click. A null dialog, or one that is already
 * showing, is skipped, so a second tap does not open it twice.
 */
package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

import app.ui.dialog.base.BaseDialog;

/**
 * 点击时若弹窗存在且未显示，则显示弹窗。
 */
public final class CompanyAddClickListener implements View.OnClickListener {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddClickListener(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseDialog dialog = activity.tipDialog;
        if (dialog != null && !dialog.isDialogShowing()) {
            activity.tipDialog.showDialog();
        }
    }
}
