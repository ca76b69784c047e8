/*
 * Dialog confirm handler that closes the dialog and starts the Intent it was built with from the
 * navigation main page.
 */
package app.map.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 对话框确认后启动指定页面.
 */
public final class NaviIntentDialogListener implements DialogInterface.OnClickListener {
    private final CarMapNaviMainActivity activity;
    /**
     * Prepared by the caller; this class adds nothing to it and does not wait for a result.
     */
    private final Intent intent;

    public NaviIntentDialogListener(CarMapNaviMainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * 提示确认操作
     *
     * @param dialog 对话框
     * @param which  按钮标志
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.startActivity(intent);
    }
}
