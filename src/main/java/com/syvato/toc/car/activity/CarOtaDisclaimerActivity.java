/*
 * Shows the OTA upgrade disclaimer and reports the user's choice back to the screen that opened
 * it. Confirming opens a bottom dialog whose confirm callback sets RESULT_OK and closes; back and
 * cancel just close.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvato.toc.car.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.DisclaimerDialog;

import app.base.BasePresenter;
import app.ui.dialog.base.BaseDialog;

public class CarOtaDisclaimerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_ota_disclaimer;
    }

    @Override
    public void parseIntent(Bundle bundle) {

    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.car_ota_disclaimer_clause);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @OnClick
    public void onBack(View view) {
        // Closes without calling setResult, so the caller gets Android's default RESULT_CANCELED.
        finish();
    }

    @OnClick
    public void onConfirm(View view) {
        BaseDialog dialog = new DisclaimerDialog(CarOtaDisclaimerActivity.this);
        // Confirming the disclaimer returns RESULT_OK to the upgrade screen, which then starts the
        // upgrade.
        dialog.listener = new DisclaimerListener() {
            @Override
            public void confirm() {
                setResult(RESULT_OK);
                finish();
            }
        };
        // The dialog window is pinned to the bottom and stretched to full width before showing; a
        // new dialog is built on every tap.
        dialog.dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.showDialog();
    }

    @OnClick
    public void onCancel(View view) {
        finish();
    }

    /** Told when the user confirms the disclaimer dialog. */
    public interface DisclaimerListener extends BaseDialog.DialogListener {
        void confirm();
    }
}
