/*
 * Vehicle health screen that shows battery charge, range and temperature on read-only SeekBars. It
 * also shows the latest intelligent detection result as a problem count, a row of level icons and
 * a condition text. parseIntent adapts the layout to the vehicle type code stored in MMKV, and
 * initView requests live status for nine service codes or closes when no car is selected. onStart
 * reloads the detection list each time the screen starts. Successful detection results are
 * rendered and cached in MMKV as JSON entries keyed by VIN. onDetectionFail falls back to the
 * cached entry for the current VIN, or shows placeholder text when there is none.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.R;
import com.syvato.toc.car.bean.IntelligentDetectionListBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import car.ui.listener.vehiclehealth.RecheckClickListener;
import car.ui.listener.vehiclehealth.ResultOpenClickListener;
import car.ui.listener.vehiclehealth.HealthBackClickListener;
import car.ui.listener.vehiclehealth.RetryDetectClickListener;
import vehicle.account.LinkedCarRequestRepository;
import app.vehicle.presenter.VehicleStatusCallback2;
import app.vehicle.presenter.IntelligentDetectionPresenter;
import app.car.callback.DetectionView;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.PhoneNumberRules;
import app.common.JsonUtils;
import app.common.AppLogger;

import java.util.HashSet;
import java.util.Set;

public class VehicleHealthActivity extends BaseActivity implements DetectionView, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = VehicleHealthActivity.class.getSimpleName();

    @BindView(2131297770)
    public TextView mTvTitle;
    @BindView(2131297320)
    public TextView mTvBatterySurplus;
    @BindView(2131297317)
    public TextView mTvBatteryTemperature;
    @BindView(2131297323)
    public TextView mTvBatteryTwoSurplus;
    /**
     * VehicleHealthActivity_ViewBinding binds this field to tv_battery_two_temperature.
     */
    @BindView(2131297320)
    public TextView mTvBatteryTwoTemperature;
    @BindView(2131297322)
    public TextView mTvBatteryRange;
    @BindView(2131297319)
    public TextView mTvBatteryTwoRange;
    @BindView(2131297246)
    public ImageView mTvFindProblemsIcon;
    @BindView(2131297247)
    public TextView mTvFindProblems;
    @BindView(2131297207)
    public TextView mTvCarCondition;
    @BindView(2131297264)
    public SeekBar mSbBatterySurplus;
    @BindView(2131297265)
    public SeekBar mSbBatteryTemperature;
    @BindView(2131297268)
    public SeekBar mSbBatteryTwoSurplus;
    @BindView(2131297269)
    public SeekBar mSbBatteryTwoTemperature;
    @BindView(2131296825)
    public LinearLayout mLlCarConditionLevel;
    @BindView(2131296686)
    public LinearLayout mFindProblemsLayout;
    @BindView(2131296675)
    public LinearLayout mLlBack;
    @BindView(2131296502)
    public CardView batteryTwoLayout;
    @BindView(2131297316)
    public TextView batteryOneTitle;
    @BindView(2131297315)
    public CardView mTirePressureLayout;
    @BindView(2131297196)
    public TextView mBatteryTemperatureTitle;
    /**
     * Hidden together with mBatteryTemperatureTitle for vehicle types listed in
     * PhoneNumberRules.codesType18.
     */
    @BindView(2131297198)
    public View mBatteryTemperatureArea;
    @BindView(2131297321)
    public TextView mBatteryTwoTemperatureTitle;
    /**
     * Hidden only for type 51 when that type is in PhoneNumberRules.codesType18.
     */
    @BindView(2131297325)
    public View mBatteryTwoTemperatureArea;


    @Override
    public void initView() {
        mTvTitle.setText(2131821012);

        // Produces '10026,10051,10055,10056,10057,10058,10059,10060,10006', which is passed
        // unchanged as serviceCodes to getVehicleStatus.
        StringBuilder serviceCodeStr = new StringBuilder();
        serviceCodeStr.append(10026)
                .append(",")
                .append(10051)
                .append(",")
                .append(10055)
                .append(",")
                .append(10056)
                .append(",")
                .append(10057)
                .append(",")
                .append(10058)
                .append(",")
                .append(10059)
                .append(",")
                .append(10060)
                .append(",")
                .append(10006);
        AppLogger.log(3, TAG, serviceCodeStr.toString());

        // Without a current car there is no VIN to query, so the screen shows a toast and closes.
        if (getCarInfo() != null) {
            // The cast works because createPresenter returns an IntelligentDetectionPresenter.
            IntelligentDetectionPresenter detectionPresenter = (IntelligentDetectionPresenter) presenter;
            String vin = getCarInfo().vin;
            String serviceCodes = serviceCodeStr.toString();
            // The loading indicator is shown before subscribing, so it stays visible while
            // VehicleStatusCallback2 waits for the response.
            detectionPresenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
            detectionPresenter.subscribe(HttpManager.getInstance().getVehicleStatus(vin, 5, 6, serviceCodes),
                    new VehicleStatusCallback2(detectionPresenter));
        } else {
            showToastById(2131820952);
            finish();
        }
    }

    @Override
    public void initData() {
        mLlBack.setOnClickListener(new HealthBackClickListener(this));

        //设置seekbar的监听
        mSbBatterySurplus.setOnSeekBarChangeListener(this);
        mSbBatteryTemperature.setOnSeekBarChangeListener(this);
        mSbBatteryTwoSurplus.setOnSeekBarChangeListener(this);
        mSbBatteryTwoTemperature.setOnSeekBarChangeListener(this);

        // Every bar starts at 0. showDetectionStatus later replaces each value that arrives
        // non-empty.
        mSbBatterySurplus.setProgress(0);
        mSbBatteryTemperature.setProgress(0);
        mSbBatteryTwoSurplus.setProgress(0);
        mSbBatteryTwoTemperature.setProgress(0);

        //无数据情况下的航程默认信息处理
        mTvBatteryRange.setText(getString(2131820983, String.valueOf(0)));
        mTvBatteryTwoRange.setText(getString(2131820983, String.valueOf(0)));
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // The bars only display values. Disabling them stops the user from dragging, while
        // setProgress from code still moves them and fires onProgressChanged whenever the value
        // changes.
        mSbBatterySurplus.setEnabled(false);
        mSbBatteryTemperature.setEnabled(false);
        mSbBatteryTwoSurplus.setEnabled(false);
        mSbBatteryTwoTemperature.setEnabled(false);
        // carVin holds the type code stored under extra_car_vehicle_type. It is null when nothing
        // is stored, and null compares unequal to every code below.
        String carVin = MMKV.defaultMMKV().decodeString("extra_car_vehicle_type");
        // Only types 00, 01 and 51 keep the second battery card. Every other type, including null,
        // hides that card and retitles the first one.
        boolean elec = "00".equals(carVin) || "01".equals(carVin) || "51".equals(carVin);
        if (!elec) {
            batteryTwoLayout.setVisibility(View.GONE);
            batteryOneTitle.setText(2131820973);
        }
        //隐藏胎压信息
        mTirePressureLayout.setVisibility(View.GONE);
        //判断车型是否是没有温度信息的车型
        int isFind = 0;
        // Membership in PhoneNumberRules.codesType18 marks types without battery temperature data.
        // A null carVin never matches, because s.equals(null) is false.
        PhoneNumberRules.getInstance();
        String[] sTypes = PhoneNumberRules.codesType18;
        for (String s : sTypes) {
            if (s.equals(carVin)) {
                isFind = 1;
                break;
            }
        }
        if (isFind == 1) {
            //没有电池温度
            mBatteryTemperatureTitle.setVisibility(View.GONE);
            mBatteryTemperatureArea.setVisibility(View.GONE);
            //判断是否有第二块电池
            if ("51".equals(carVin)) {
                mBatteryTwoTemperatureTitle.setVisibility(View.GONE);
                mBatteryTwoTemperatureArea.setVisibility(View.GONE);
            }
        } else {
            // Only the first battery's temperature rows are made visible again here. The second
            // battery's rows keep whatever visibility they already have.
            mBatteryTemperatureTitle.setVisibility(View.VISIBLE);
            mBatteryTemperatureArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        LinkedCarRequestRepository requestRepository = new LinkedCarRequestRepository();

        return new IntelligentDetectionPresenter(requestRepository);
    }

    @Override
    public int getLayoutId() {
        return 2131492950;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field by searching the window's decor view. The bound views must
        // already be in the window when super.onCreate returns, or the required-view lookup fails.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each bar drives its own label, and the ifs are separate because a bar matches only one
        // id. The two charge bars share one format string and the two temperature bars share
        // another. For example, progress 87 on sb_battery_surplus formats '87' into the charge
        // string shown in mTvBatterySurplus.
        if (seekBar.getId() == R.id.sb_battery_surplus) {
            mTvBatterySurplus.setText(getString(2131820984, String.valueOf(i)));
        }
        if (seekBar.getId() == R.id.sb_battery_temperature) {
            mTvBatteryTemperature.setText(getString(2131820985, String.valueOf(i)));
        }
        if (seekBar.getId() == R.id.sb_battery_two_surplus) {
            mTvBatteryTwoSurplus.setText(getString(2131820984, String.valueOf(i)));
        }
        if (seekBar.getId() == R.id.sb_battery_two_temperature) {
            mTvBatteryTwoTemperature.setText(getString(2131820985, String.valueOf(i)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen refreshes the detection list. When
        // there is no car, nothing is requested.
        if (getCarInfo() != null) {
            ((IntelligentDetectionPresenter) presenter).loadDetectionList(getUserInfo().mUserId, getCarInfo().vin, false);
        }
    }

    @Override
    public void showError(String message) {
        AppLogger.log(3, TAG, "showError " + message);
        showToast2(message);
    }

    @Override
    public void showDetectionList(IntelligentDetectionListBean data) {
        AppLogger.log(0, TAG, "getTestingHistorySuccess " + l.a.a.d.a.a(data));
            // The fresh result is rendered first with isRequestError false. It is then written to
            // the per-VIN cache that onDetectionFail reads.
            showDetectionResult(data, false);
            Set<String> mDiagnosis = (MMKV.defaultMMKV().decodeStringSet("vehicle_health_detection_last_result", null));
            // With no cache yet, a new set is started that holds only this result, tagged with the
            // current VIN so it can be matched later.
            if (mDiagnosis == null) {
                Set<String> mNewDiagnosis = new HashSet<>();
                data.vin = getCarInfo().vin;
                mNewDiagnosis.add(JsonUtils.toJson(data));
                MMKV.defaultMMKV().encode("vehicle_health_detection_last_result", mNewDiagnosis);
            } else {
                //是不是更新了上个设备的信息
                boolean sDataTag = false;
                Set<String> mNewDiagnosis = new HashSet<>();
                IntelligentDetectionListBean mData;
                if (getCarInfo() == null) {
                    AppLogger.log(0, TAG, "getTestingHistorySuccess getActVehicleInfo == null return");
                    return;
                }
                // Rebuilds the set: an entry whose vin equals the current car's VIN is replaced by
                // the new result, and all other entries are kept. With cached VINs A and B and
                // current VIN B, the result is {A, new B}. With current VIN C nothing matches and
                // C is appended below, giving {A, B, C}.
                for (String mLast : mDiagnosis) {
                    mData = (IntelligentDetectionListBean) JsonUtils.fromJsonBean(mLast, IntelligentDetectionListBean.class);
                    //检测同一辆车的信息，修改展示信息
                    if (getCarInfo() != null && getCarInfo().vin != null && getCarInfo().vin.equals(mData.vin)) {
                        sDataTag = true;
                        data.vin = getCarInfo().vin;
                        mLast = JsonUtils.toJson(data);
                    }
                    mNewDiagnosis.add(mLast);
                }
                if (!sDataTag) {
                    data.vin = getCarInfo().vin;
                    mNewDiagnosis.add(JsonUtils.toJson(data));
                }
                // The whole rebuilt set is written back in one call, replacing the stored set.
                MMKV.defaultMMKV().encode("vehicle_health_detection_last_result", mNewDiagnosis);
            }
    }

    @Override
    public void onDetectionFail(int errorCode, String errorMsg) {
        AppLogger.log(3, TAG, errorCode + " showError " + errorMsg);
        Set<String> mDiagnosis = (MMKV.defaultMMKV().decodeStringSet("vehicle_health_detection_last_result", null));
        // When nothing has ever been cached, placeholder texts are shown, the icon is hidden, and
        // a tap goes to RecheckClickListener.
        if (mDiagnosis == null) {
            //首次查询，默认的信息设置
            mTvCarCondition.setText(2131821013);
            mTvFindProblems.setText(2131821013);
            mTvFindProblemsIcon.setVisibility(View.INVISIBLE);
            mFindProblemsLayout.setOnClickListener(new RecheckClickListener(this));
        } else {
            boolean sDataTag = false;
            IntelligentDetectionListBean mData;
            // Each cached entry for the current VIN is rendered with isRequestError true, which is
            // passed on to ResultOpenClickListener. If several entries matched, the last one
            // iterated stays on screen.
            for (String data : mDiagnosis) {
                mData = (IntelligentDetectionListBean) JsonUtils.fromJsonBean(data, IntelligentDetectionListBean.class);
                if (getCarInfo() != null && getCarInfo().vin != null && getCarInfo().vin.equals(mData.vin)) {
                    sDataTag = true;
                    showDetectionResult(mData, true);
                }
            }
            // The cache exists but holds nothing for this car. The screen shows the same
            // placeholders as a first query, but a tap goes to RetryDetectClickListener instead.
            if (!sDataTag) {
                mTvCarCondition.setText(2131821013);
                mTvFindProblems.setText(2131821013);
                mTvFindProblemsIcon.setVisibility(View.INVISIBLE);
                mFindProblemsLayout.setOnClickListener(new RetryDetectClickListener(this));
            }
        }
    }

    //展示车况等级图标
    public final void showCarConditionLevel(int length, int resId) {
        //将其清空
        mLlCarConditionLevel.removeAllViews();
        // Clearing the row first makes repeated calls replace the icons instead of adding to them.
        // A length of 0 leaves the row empty.
        for (int i = 0; i < length; i++) {
            ImageView img = new ImageView(this);
            img.setImageResource(resId);
            mLlCarConditionLevel.addView(img);
        }
    }

    public final void showDetectionResult(IntelligentDetectionListBean data, boolean isRequestError) {
        mTvFindProblemsIcon.setVisibility(View.VISIBLE);
        // A zero error count uses the same icon resource as condition levels 0 to 2. Any other
        // count uses the one for levels 3 and 4 and formats the count into the text, so errorNum 2
        // shows '2'.
        if (data.errorNum == 0) {
            mTvFindProblems.setText(getString(2131820989));
            mTvFindProblemsIcon.setImageResource(2131231472);
        } else {
            mTvFindProblems.setText(getString(2131820981, String.valueOf(data.errorNum)));
            mTvFindProblemsIcon.setImageResource(2131231554);
        }
        mFindProblemsLayout.setOnClickListener(new ResultOpenClickListener(this, isRequestError));

        // Level 0 gives 5 icons, 1 gives 4 and 2 gives 3, all of the first resource. Level 3 gives
        // 1 icon and level 4 gives 3, both of the second resource. Any other level leaves the
        // previous row unchanged, while the condition text below is still updated.
        switch (data.errorLevel) {
            case 0:
                showCarConditionLevel(5, 2131231472);
                break;
            case 1:
                showCarConditionLevel(4, 2131231472);
                break;
            case 2:
                showCarConditionLevel(3, 2131231472);
                break;
            case 3:
                showCarConditionLevel(1, 2131231554);
                break;
            case 4:
                showCarConditionLevel(3, 2131231554);
                break;
            default:
                break;
        }
        //修改对应的车况信息
        mTvCarCondition.setText(data.getLevelDesc());
    }

    @Override
    public void showDetectionStatus(VehicleStatusReturnBean status) {
        AppLogger.log(3, TAG, "vehicleStatusShowSuccess " + JsonUtils.toJson(status));
        float mBatterySurplus;
        // Values arrive as strings. A null or empty field is skipped, so its bar keeps its
        // previous progress.
        if (status.getBatterySoc() != null) {
            //判断一二次的数据点是否正常，如果没有问题直接进行赋值操作
            if (!TextUtils.isEmpty(status.getBatterySoc().mainBatterySoc)) {
                // The string is parsed as a float and truncated toward zero, so '87.6' sets
                // progress 87. A non-numeric string makes Float.parseFloat throw
                // NumberFormatException, which this method does not catch.
                mBatterySurplus = Float.parseFloat(status.getBatterySoc().mainBatterySoc);
                //电池电量剩余的第一块电池数据
                mSbBatterySurplus.setProgress((int) mBatterySurplus);
            }
            if (!TextUtils.isEmpty(status.getBatterySoc().deputyBatterySoc)) {
                mBatterySurplus = Float.parseFloat(status.getBatterySoc().deputyBatterySoc);
                //电池电量剩余的第二块电池数据
                mSbBatteryTwoSurplus.setProgress((int) mBatterySurplus);
            }
        }
        //航程的展示,同一块电池的展示
        if (status.mileageBean != null && !TextUtils.isEmpty(status.mileageBean)) {
            // One range value is written to both range labels, so the second card shows the same
            // figure. For example, '312.9' is shown as 312.
            mBatterySurplus = Float.parseFloat(status.mileageBean);
            mTvBatteryRange.setText(getString(2131820983, String.valueOf((int) mBatterySurplus)));
            mTvBatteryTwoRange.setText(getString(2131820983, String.valueOf((int) mBatterySurplus)));
        }
        if (status.getBatEnviTemp() != null) {
            //电池剩余温度
            if (!TextUtils.isEmpty(status.getBatEnviTemp().mainBatEnviTemp)) {
                // SeekBar clamps progress to its range, so a reading outside it, such as a
                // negative temperature, is shown at the bar's end. The label then shows that
                // clamped value.
                mSbBatteryTemperature.setProgress((int) Float.parseFloat(status.getBatEnviTemp().mainBatEnviTemp));
            }
            if (!TextUtils.isEmpty(status.getBatEnviTemp().deputyBatEnviTemp)) {
                mSbBatteryTwoTemperature.setProgress((int) Float.parseFloat(status.getBatEnviTemp().deputyBatEnviTemp));
            }
        }
    }
}
