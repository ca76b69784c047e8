/*
 * Shows one car setting screen whose title and confirm-button text depend on a setting type from
 * the Intent and on whether the setting is still enabled. parseIntent loads the VIN and login data
 * from MMKV, sets the page title, renders the labels through init and prepares a safety-code
 * dialog. The back and confirm buttons go to listener classes that receive this activity.
 * StatusView callbacks log results: a successful setting flips settingEnabled to false and
 * re-renders, and failures show the error message as a toast.
 */
package com.syvato.toc.car.activity;

import com.syvato.toc.car.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.base.BaseCheckControlCodeActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.car.callback.StatusView;
import app.car.listener.CarSettingSystemBackListener;
import app.car.listener.CarSettingSystemClickListener;
import app.car.listener.SafetyCodeResultListener;
import app.base.BasePresenter;
import app.common.AppLogger;
import app.vehicle.presenter.SafetyCodePresenter;
import vehicle.account.CarRequestRepository;

import java.util.Objects;

public class CarSettingSystemActivity extends BaseCheckControlCodeActivity implements StatusView {
    public static final String TAG = CarSettingSystemActivity.class.getSimpleName();

    /*---------------------------------- Views  ---------------------------------*/
    @BindView(R.id.m_v_back)
    public LinearLayout mVBack;
    @BindView(R.id.m_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.m_tv_car_setting_title)
    public TextView mTvCarSettingTitle;
    @BindView(R.id.m_tv_car_setting_okay)
    public TextView mTvCarSettingOkay;

    /**
     * Loaded from the MMKV key extra_car_vin; an empty value shows a toast and calls finish.
     */
    public String vin;
    //是否是设置中
    public boolean settingEnabled = true;
    //设置类型，取自 Intent 的 extra_car_setting_third_type
    public int settingType = 0;
    //安全码从存储读回时清除的待切换标记
    public boolean pendingSwitch;
    /**
     * Created in parseIntent, so it is null before that; onDestroy checks for this.
     */
    public SafetyCodeDialog safetyCodeDialog;
    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mVBack.setOnClickListener(new CarSettingSystemBackListener(this));
        mTvCarSettingOkay.setOnClickListener(new CarSettingSystemClickListener(this));
    }

    //按设置类型和当前状态选择标题与按钮文字
    public final void init() {
        int title;
        int tag;
        // Each branch picks between two string resources by settingEnabled, except that type 1
        // keeps the same button text in both states and any type other than 0 or 1 keeps the same
        // title. For example, type 0 with settingEnabled false takes the second value of both
        // pairs.
        if (settingType == 0) {
            title = settingEnabled ? 2131820923 : 2131820924;
            tag = settingEnabled ? 2131820920 : 2131820921;
        } else if (settingType == 1) {
            title = settingEnabled ? 2131820916 : 2131820917;
            tag = 2131820914;
        } else {
            title = 2131820911;
            tag = settingEnabled ? 2131820908 : 2131820909;
        }
        mTvCarSettingTitle.setText(title);
        mTvCarSettingOkay.setText(tag);
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        MMKV mmkv = MMKV.defaultMMKV();
        // requireNonNull makes a missing default MMKV instance fail here with a
        // NullPointerException.
        Objects.requireNonNull(mmkv);
        vin = mmkv.decodeString("extra_car_vin");
        if (TextUtils.isEmpty(vin)) {
            showToastById(2131820952);
            finish();
        }
        MMKV mmkv1 = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv1);
        loginReturnBean = mmkv1.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // A missing extra defaults to type 0; this value must be read before init runs, because
        // init branches on it.
        settingType = getIntent().getIntExtra("extra_car_setting_third_type", 0);
        int titleId;
        if (settingType == 0) {
            titleId = 2131820919;
        } else if (settingType == 1) {
            titleId = 2131820913;
        } else {
            titleId = 2131820804;
        }
        mTvTitle.setText(titleId);
        init();
        safetyCodeDialog = new SafetyCodeDialog(this);
        // Back presses and touches outside the dialog leave it open, and its result is delivered
        // to SafetyCodeResultListener.
        safetyCodeDialog.dialog.setCancelable(false);
        safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
        safetyCodeDialog.resultListener = new SafetyCodeResultListener(this);
    }

    @Override
    public void onSingleClick(View vteCilck) {

    }

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new presenter with its own CarRequestRepository.
        return new SafetyCodePresenter(new CarRequestRepository());
    }

    @Override
    public void showStatus(VehicleStatusReturnBean resultBean) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess: ");
    }


    @Override
    public void onStatusHeadFail(int errCode, String errMsg) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowFailure: code:" + errCode + ",msg:" + errMsg);
        showToast2(errMsg);
    }

    @Override
    public void showStatusHint(String statusHint) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusSettingSuccess: ");
        // After a successful setting, init re-runs with settingEnabled false, so the labels switch
        // to their second variants.
        settingEnabled = false;
        init();
    }

    @Override
    public void onStatusLoadFail(int errCode, String errMsg) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusSettingFailure: code:" + errCode + ",msg:" + errMsg);
        showToast2(errMsg);
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before super.onDestroy keeps its window from
        // outliving the activity.
        if (safetyCodeDialog != null) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
        super.onDestroy();
    }


}
