/*
 * Shows a single tire's pressure using the extras tire_pressure_jump_data and
 * tire_pressure_jump_type, which TirePressureActivity's row clicks supply. If the value equals the
 * noObtained string, a no-data view replaces the value view; otherwise the value is shown with a
 * front or rear label. The bind buttons wired in the view binding read jumpType, which tells the
 * binding screen which tire is meant.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.syvato.toc.car.R;

import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;

public class SingleTirePressureActivity extends BaseActivity {
    /*****获取控件注释******/
    @BindView(R.id.topbar_bg)
    public View mTitleBg;
    @BindView(R.id.topbar_title)
    public TextView mTitle;
    @BindView(R.id.flexView)
    public View mTirePressureBindView;
    @BindView(R.id.noDataView)
    public View mTirePressureNoDataView;
    @BindView(R.id.bindNowFlex)
    public View mTirePressureBind;
    @BindView(R.id.bindAgain)
    public View mTirePressureBindAgain;
    @BindView(R.id.tire_pressure_value)
    public TextView mTirePressureValue;
    @BindView(R.id.tire_pressure_name)
    public TextView mTirePressureName;
    //胎压类型标识，1为后胎，否则为前胎
    public int jumpType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_tire_pressure;
    }

    @Override
    public void initView() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // All setup happens in parseIntent and uses the @BindView fields, so those fields must
        // already be bound when it runs.
        mTitleBg.setBackgroundColor(getResources().getColor(R.color.vehicelhealth_home_bg));
        mTitle.setText(getResources().getString(R.string.myTireParam));
        // A missing extra gives null, which fails the noObtained comparison, takes the value
        // branch and leaves the value text empty.
        String tirePressureValue = getIntent().getStringExtra("tire_pressure_jump_data");
        jumpType = getIntent().getIntExtra("tire_pressure_jump_type", 0);
        //未获取到胎压时显示无数据视图
        if (getResources().getString(R.string.noObtained).equals(tirePressureValue)) {
            mTirePressureBindView.setVisibility(View.GONE);
            mTirePressureNoDataView.setVisibility(View.VISIBLE);

        } else {
            mTirePressureBindView.setVisibility(View.VISIBLE);
            mTirePressureValue.setText(tirePressureValue);
            if (jumpType == 1) {
                mTirePressureName.setText(getResources().getString(R.string.backTirePressure));
            } else {
                mTirePressureName.setText(getResources().getString(R.string.frontTirePressure));
            }
            mTirePressureNoDataView.setVisibility(View.GONE);
            // The bind-again button is hidden only in the value branch; in the no-data branch its
            // visibility stays as the layout defines it.
            mTirePressureBindAgain.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onSingleClick(View view) {

    }


}
