/*
 * Shows a disclaimer whose confirm button label counts down ten seconds and is enabled when the
 * timer finishes. Confirm dismisses the dialog, calls the host's DisclaimerListener and reports an
 * event; cancel only dismisses.
 */
package com.syvato.toc.common.dialog;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.CarOtaDisclaimerActivity;

import app.ui.dialog.base.BaseDialog;
import app.common.AppLogger;

public class DisclaimerDialog extends BaseDialog {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.btn_disclaimer_confirm)
    public Button mBtnConfirm;

    public DisclaimerDialog(Context context) {
        super(context);
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_brand_disclaimer;
    }

    @Override
    public void bindDialog(Dialog dialog) {

        // The first label shows the full 10 seconds; onTick then counts down in whole seconds.
        mBtnConfirm.setText(context.getString(R.string.dialog_brand_confirm)+context.getString(R.string.brand_countdown,10));
        // Ten seconds in one-second ticks. onTick gets the milliseconds left, and integer division
        // truncates, so 9980 ms shows as 9.
        CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppLogger.log(1, "DisclaimerDialog", "onTick millisUntilFinished = "+(millisUntilFinished/1000));
                mBtnConfirm.setText(context.getString(R.string.dialog_brand_confirm)
                        +context.getString(R.string.brand_countdown,(millisUntilFinished/1000)));

            }

            @Override
            public void onFinish() {
                AppLogger.log(1, "DisclaimerDialog", "onFinish");
                // setEnabled is called only here in this class, so the button's starting state
                // comes from the layout.
                mBtnConfirm.setEnabled(true);
                mBtnConfirm.setText(context.getString(R.string.dialog_brand_confirm));
            }
        }.start();
    }

    /**
     * The annotations carry no ids; the click wiring is done in DisclaimerDialog_ViewBinding.
     */
    @OnClick
    public void onCancel(View view) {
        dismissDialog();
    }

    @OnClick
    public void onConfirm() {
        dismissDialog();
        ((CarOtaDisclaimerActivity.DisclaimerListener)listener). confirm();
        CommonUtils.reportEvent(context,"OAT","OTA_Update","ON");
    }
}
