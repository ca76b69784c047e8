/*
 * Binds TirePressureBindActivity's views in the Butter Knife style. The constructor looks up the
 * required views in source, assigns them to the activity's fields and attaches debounced click
 * handlers for verifying the entered ID, opening the scan screen and opening a help article. The
 * verify handler checks the ID, wraps it in a one-element VehicleSettingBean list serialized to
 * JSON, and submits it through the activity's ControlPresenter. unbind clears the activity's
 * fields, removes the three click listeners and may run only once per binding.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;

import app.vehicle.presenter.ControlPresenter;
import app.vehicle.presenter.ResultCallback;
import app.http.api.HttpManager;
import app.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TirePressureBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  public TirePressureBindActivity activity;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View verifyButtonView;

  public View scanTireView;

  public View howToBindView;

  public TirePressureBindActivity_ViewBinding(final TirePressureBindActivity target, View source) {
    this.activity = target;

    View view;
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTitle'"), R.id.tv_toolbar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_car_verify, "field 'mVerityButton' and method 'sendID'");
    target.mVerityButton = Utils.castView(view, R.id.btn_bind_car_verify, "field 'mVerityButton'", Button.class);
    verifyButtonView = view;
    // The handler reads target.mBindTireID at click time rather than when it is created, so it
    // sees the field assigned a few lines below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        EditText mBindTireID = target.mBindTireID;
        // Returns silently when the field is null, as it is after unbind.
        if (mBindTireID == null || mBindTireID.getText() == null) {
          return;
        }

        // Counts characters after the activity's input filter has run: 'AB12-CD34' becomes
        // 'AB12CD34', has length 8 and passes. Any other length shows a toast and sends nothing.
        if (target.mBindTireID.getText().length() != 8) {
          target.showToastById(2131820999);
          return;
        }

        // With no current car there is no VIN to send, so the click is ignored without any
        // feedback.
        if (target.getCarInfo() == null) {
          return;
        }

        List<VehicleSettingBean> vehicleSettingBeans = new ArrayList<>();
        VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
        // jumpType 0 picks the first type code and any other value picks the second, which matches
        // the label choice in the activity's initView.
        if (target.jumpType == 0) {
          vehicleSettingBean.mType = String.valueOf(6082);//胎压绑定前轮
        } else {
          vehicleSettingBean.mType = String.valueOf(6083);//胎压绑定后轮
        }
        vehicleSettingBean.mValue = String.valueOf(target.mBindTireID.getText());
        vehicleSettingBeans.add(vehicleSettingBean);
        ControlPresenter presenter = (ControlPresenter) target.presenter;
        String userId = target.getUserInfo().mUserId;
        String vin = target.getCarInfo().vin;
        // The request body is a JSON array holding this one setting, with its type code and the ID
        // text both as strings.
        String settings = JsonUtils.toJson(vehicleSettingBeans);
        presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
        // The loading indicator is shown before subscribing, so it is already up when
        // ResultCallback, built on the same presenter, handles the response.
        presenter.subscribe(HttpManager.getInstance().sendVehicleSetting(userId, vin, null, 1, 11, null, settings),
                new ResultCallback(presenter));
      }
    });
    target.mBindTireName = Utils.castView(Utils.findRequiredView(source, R.id.tv_tire_pressure_bind_name, "field 'mBindTireName'"), R.id.tv_tire_pressure_bind_name, "field 'mBindTireName'", TextView.class);
    target.mBindTireID = Utils.castView(Utils.findRequiredView(source, R.id.et_bind_car_id, "field 'mBindTireID'"), R.id.et_bind_car_id, "field 'mBindTireID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_car_scan, "method 'jumpToScan'");
    scanTireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The scan screen's result comes back through the launcher registered in the activity's
        // initData, so initData must have run before this click.
        target.resultLauncher.launch(new Intent(target, BindScanActivity.class), null);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_bulletin, "method 'jumpToHowToBindTirePressure'");
    howToBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseActivity baseActivity = target;
        Intent intent = new Intent();
        // The target is named by class name within the application instance's package, and the
        // fixed params extra is passed to that screen unchanged.
        intent.setClassName(BaseApplication.instance, "com.syvato.toc.community.activity.NewsDetailsActivity");
        intent.putExtra("params", "1482997924187795457");
        baseActivity.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    TirePressureBindActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTitle = null;
    target.mVerityButton = null;
    target.mBindTireName = null;
    target.mBindTireID = null;

    // Detaching the listeners means the views no longer hold handlers that reference the cleared
    // activity.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    scanTireView.setOnClickListener(null);
    scanTireView = null;
    howToBindView.setOnClickListener(null);
    howToBindView = null;
  }
}
