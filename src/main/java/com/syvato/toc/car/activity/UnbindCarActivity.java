/*
 * Runs the unbind-car screen: initView takes the car from the intent and closes at once if it is
 * missing or the user is not logged in. The click listeners own the back and unbind actions. When
 * the presenter returns the remaining cars, the stored current car is cleared and, if any car
 * remains, the first becomes the stored current car and the list goes back as the result. A tip
 * dialog then reports success, and its dismiss listener handles what follows.
 */
package com.syvato.toc.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.listener.UnbindCarBackListener;
import app.car.listener.UnbindCarClickListener;
import app.car.listener.UnbindCarDismissListener;
import vehicle.account.VehicleInfoModel;
import app.vehicle.presenter.VehicleInfoPresenter;
import app.car.callback.CarInfoView;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for unbinding the current car. It expects a CarInfo under
 * "com.syvato.toc.CURRENT_CAR_KEY".
 */
public class UnbindCarActivity extends BaseActivity implements CarInfoView {
    @BindView(R.id.common_title)
    public View mCommonTitleView;
    @BindView(R.id.status_bar_view)
    public View mStatusBarView;
    @BindView(R.id.v_common_back)
    public LinearLayout mVBack;
    @BindView(R.id.tv_common_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_confirm)
    public Button mBtnUnbind;
    public CarInfo carInfo;
    public SafetyCodeDialog safetyCodeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_unbind_car;
    }

    @Override
    public void initView() {
        carInfo = getIntent().getParcelableExtra("com.syvato.toc.CURRENT_CAR_KEY");
        // The screen needs both a car and a logged-in user; without them it finishes and skips
        // setting the title.
        if (carInfo == null || !isLoggedIn()) {
            this.finish();
            return;
        }
        mTvTitle.setText(R.string.btn_unbind);
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new UnbindCarBackListener(this));
        mBtnUnbind.setOnClickListener(new UnbindCarClickListener(this));
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        mCommonTitleView.setBackgroundColor(getResources().getColor(R.color.black));
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new VehicleInfoPresenter(new VehicleInfoModel());
    }


    @Override
    public void onDestroy() {
        // The dialog is only touched if one was assigned; it is dismissed only while showing, then
        // reset before the base teardown.
        if (null != safetyCodeDialog) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onUnbindFailure(String exception) {
        // A failure only shows the message; the screen stays open so the unbind can be tried
        // again.
        showToast2(exception);
    }


    /** 获取车辆信息列表 */
    @Override
    public void showCarInfoList(List<CarInfo> carInfos) {
        // Both stored keys are removed first, so an empty result leaves no car stored as current.
        MMKV.defaultMMKV().remove(getUserInfo().mUserId + "ActVehicleInfo");
        MMKV.defaultMMKV().remove("extra_car_vin");
        if (carInfos == null || carInfos.isEmpty()) {
            this.setResult(RESULT_OK);
        } else {
            CarInfo firstCar = carInfos.get(0);
            // The caller gets the whole remaining list under the same key used for the incoming
            // single car.
            this.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("com.syvato.toc.CURRENT_CAR_KEY",
                    (ArrayList<? extends Parcelable>) carInfos));
            MMKV.defaultMMKV().encode("extra_car_vin", firstCar.vin);
            MMKV.defaultMMKV().encode(getUserInfo().mUserId + "ActVehicleInfo", firstCar);
        }
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        UnbindCarDismissListener dismissListener = new UnbindCarDismissListener(this);
        Dialog dialog = tipDialog.dialog;
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        tipDialog.mTvTipContent.setText(R.string.unbind_car_success);
        tipDialog.showDialog();
    }

}
