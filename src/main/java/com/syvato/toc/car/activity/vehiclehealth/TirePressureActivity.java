/*
 * Shows the front and rear tire pressures from the extras front_tire_pressure and
 * back_tire_pressure, putting each through the same three-way choice; parseIntent only sets the
 * title bar. Tapping a row, wired in the view binding, passes the text currently displayed on to
 * SingleTirePressureActivity.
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

public class TirePressureActivity extends BaseActivity {
    /*******获取控件注释*******/
    @BindView(R.id.topbar_bg)
    public View mTitleBg;
    @BindView(R.id.topbar_title)
    public TextView mTitle;
    @BindView(R.id.front_tire_pressure_value)
    public TextView mFrontTirePressureValue;
    @BindView(R.id.back_tire_pressure_value)
    public TextView mBackTirePressureValue;
    @BindView(R.id.front_tire_pressure_tip)
    public TextView mFrontTirePressureTip;
    @BindView(R.id.back_tire_pressure_tip)
    public TextView mBackTirePressureTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tire_pressure;
    }


    /**
     * 展示TextView信息
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        String frontTirePressure = getIntent().getStringExtra("front_tire_pressure");
        // There are three cases. "default_value" shows the noObtained text plus the tip. An extra
        // already equal to noObtained is shown as it is, with the tip. Any other value gets the
        // unit appended and hides the tip: "2.4" becomes "2.4" followed by the
        // standardTirePressureUnit text, and a missing extra is concatenated as the text null
        // followed by the unit.
        if ("default_value".equals(frontTirePressure)) {
            // Showing noObtained here means a later row click sends that exact string, which
            // SingleTirePressureActivity turns into its no-data view.
            mFrontTirePressureValue.setText(getResources().getString(R.string.noObtained));
            mFrontTirePressureTip.setVisibility(View.VISIBLE);
        } else if (getResources().getString(R.string.noObtained).equals(frontTirePressure)) {
            mFrontTirePressureValue.setText(frontTirePressure);
            mFrontTirePressureTip.setVisibility(View.VISIBLE);
        } else {
            mFrontTirePressureValue.setText(frontTirePressure + getResources().getString(R.string.standardTirePressureUnit));
            mFrontTirePressureTip.setVisibility(View.GONE);
        }

        // The rear value follows the same three cases as the front value.
        String backTirePressure = getIntent().getStringExtra("back_tire_pressure");
        if ("default_value".equals(backTirePressure)) {
            mBackTirePressureValue.setText(getResources().getString(R.string.noObtained));
            mBackTirePressureTip.setVisibility(View.VISIBLE);
        } else if (getResources().getString(R.string.noObtained).equals(backTirePressure)) {
            mBackTirePressureValue.setText(backTirePressure);
            mBackTirePressureTip.setVisibility(View.VISIBLE);
        } else {
            mBackTirePressureValue.setText(backTirePressure + getResources().getString(R.string.standardTirePressureUnit));
            mBackTirePressureTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 设置标题栏
     */
    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // Uses the bound title views, so binding must be done before this runs.
        mTitleBg.setBackgroundColor(getResources().getColor(R.color.vehicelhealth_home_bg));
        mTitle.setText(getResources().getString(R.string.myTireParam));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onSingleClick(View view) {

    }


}
