/*
 * Sends a typed VIN to a BindCarPresenter and handles its answer. The presenter calls showCarList
 * on success or showFailure on refusal. On success the car is saved to MMKV, a tip dialog is shown
 * and its dismiss listener takes over. Code 100028 goes through BindingAuthenticationActivity,
 * whose OK answer to request 3002 ends this screen with the bind result.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.BindCarBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.dialog.TipDialog;

import app.base.BasePresenter;
import app.car.callback.CarListView;
import app.car.listener.BindCarBackListener;
import app.car.listener.BindCarDismissListener;
import app.car.listener.BindCarSubmitListener;
import app.common.http.LocationUtils;
import app.vehicle.account.BindCarModel;
import app.vehicle.presenter.BindCarPresenter;

import java.util.List;

/**
 * Binds a car by its typed VIN. Started by ScanActivity with request 3001; a bound car comes back
 * as OK with "result_param_title" = "bind".
 */
public class BindCarActivity extends BaseActivity implements CarListView {
    @BindView(R.id.tv_common_title)
    public TextView mTvTitle;
    @BindView(R.id.et_bind_car_vin)
    public EditText mEtBindCarVin;
    @BindView(R.id.btn_bind_car_submit)
    public Button mBtnBindCarSubmit;
    /**
     * The VIN last submitted; sent as the "vin" extra to BindingAuthenticationActivity on 100028.
     */
    public String vin;
    public Location location;

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_car;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.bind_car_title);
        location = LocationUtils.lastKnownLocation(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.v_common_back).setOnClickListener(new BindCarBackListener(this));
        mBtnBindCarSubmit.setOnClickListener(new BindCarSubmitListener(this));
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public BasePresenter createPresenter() {
        return new BindCarPresenter(new BindCarModel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The owner's real name was proven, so the car is bound.
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            // Other request codes or a cancelled check leave this screen open for another VIN.
            setResult(RESULT_OK, new Intent().putExtra("result_param_title", "bind"));
            finish();
        }
    }

    @Override
    public void showCarList(List<CarInfo> carInfos, String out) {
        // Success is decided only by an exact match on this text; any other text, null included,
        // finishes with no result set, which the caller receives as RESULT_CANCELED.
        if ("绑定成功".equals(out)) {
            // Takes the first car of the list, which must not be empty here.
            CarInfo carInfo = carInfos.get(0);
            MMKV.defaultMMKV().encode("extra_car_vin", carInfo.vin);
            // The car is stored per user: for a user id of "42" the key is "42ActVehicleInfo".
            MMKV.defaultMMKV().encode(getUserInfo().mUserId + "ActVehicleInfo", carInfo);
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setButtonStyle(true);
            tipDialog.setTitle(getString(R.string.binding_already));
            tipDialog.setContent(getString(R.string.maximum_already));
            Dialog dialog = tipDialog.dialog;
            // Closing is left to the dismiss listener, so this branch does not finish the screen
            // itself.
            dialog.setOnDismissListener(new BindCarDismissListener(this));
            tipDialog.showDialog();
            CommonUtils.postEvent(new BindCarBean("BindCarActivity"));
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Done", "DONE");
        } else {
            finish();
        }
    }

    /**
     * As on the scan screen: 100028 asks for the owner's real name, 100018 shows the car is taken,
     * any other refusal (an empty or malformed VIN among them) is shown and the VIN can be typed
     * again.
     */
    @Override
    public void showFailure(int code, String out) {
        if (code == 100028) {
            showToast2(out);
            // Request code 3002 ties the authentication result back to onActivityResult above.
            startActivityForResult(new Intent(this, BindingAuthenticationActivity.class).putExtra("vin", vin), 3002);
        } else if (code == 100018) {
            // Started without asking for a result, so this screen stays beneath the fail screen.
            startActivity(new Intent(this, BindingFailActivity.class).putExtra("which", "Repeat"));
        } else {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setButtonStyle(true);
            tipDialog.setTitle(getString(R.string.tips));
            tipDialog.setContent(out);
            tipDialog.showDialog();
            // Only this branch reports FAIL; the 100028 and 100018 branches report nothing.
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Done", "FAIL");
        }
    }
}
