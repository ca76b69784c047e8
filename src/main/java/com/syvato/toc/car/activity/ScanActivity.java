package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.BindCarBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.listener.ScanBackClickListener;
import app.car.listener.ScanBindCarClickListener;
import app.module.core.car.listener.ScanBindSuccessDismissListener;
import app.car.listener.ScanDismissListener;
import app.car.listener.ScanFlashToggleListener;
import app.car.listener.ScanImgClickListener;
import app.car.listener.ScanLightVisibleCallback;
import app.car.listener.ScanResultListener;
import app.car.listener.ScanResumeRunnable;
import app.vehicle.account.BindCarModel;
import app.vehicle.presenter.BindCarPresenter;
import app.car.callback.CarListView;
import app.base.BasePresenter;

import java.util.List;

/**
 * Scanner screen that reads QR and Data Matrix codes through a RemoteView. It keeps the last known
 * location while open and reacts to bind-car results from the presenter.
 */
public class ScanActivity extends BaseActivity implements CarListView {
    public RemoteView remoteView;
    @BindView(R.id.quinox_scan_frame)
    public FrameLayout scanLayout;
    @BindView(R.id.tv_common_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_scan_img)
    public ImageView mIvScanImg;
    @BindView(R.id.iv_scan_flash)
    public ImageView mIvScanFlash;
    @BindView(R.id.iv_scan_edit)
    public ImageView mIvScanEdit;
    public Location lastLocation;
    public LocationManager locationManager;
    public LocationListener locationListener;
    public String provider;
    /**
     * Sent as the "vin" extra to BindingAuthenticationActivity when binding returns code 100028.
     */
    public String vin = null;
    public int screenWidth;
    public int screenHeight;
    public boolean pending = false;
    public boolean lightTipShown;

    @Override
    public int getLayoutId() {
        return R.layout.act_scan;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.btn_scan_code);

        // Location is tracked only when gps or network is enabled and at least one location
        // permission is granted. Otherwise initView returns early and locationListener stays null,
        // which onDestroy checks before removing updates.
        this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        boolean gps = this.locationManager.isProviderEnabled("gps");
        boolean network = this.locationManager.isProviderEnabled("network");
        if (gps || network) {
            if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            // Uses gps when it is among the enabled providers; in every other case it falls back
            // to "network".
            List<String> pp = this.locationManager.getProviders(true);
            if (pp.contains("gps")) {
                this.provider = "gps";
            } else {
                this.provider = "network";
            }
            this.locationListener = new LocationListener() {
                /**
                 * Called when the location has changed.
                 * <p>
                 * <p> There are no restrictions on the use of the supplied Location object.
                 *
                 * @param location The new location, as a Location object.
                 */
                @Override
                public void onLocationChanged(Location location) {
                    lastLocation = location;
                }

                /**
                 * Called when the provider status changes. This method is called when
                 * a provider is unable to fetch a location or if the provider has recently
                 * become available after a period of unavailability.
                 * <p>
                 * <p> No restrictions are placed on the accuracy
                 * of the status codes provided in this method, or the timing or thread
                 * context of the caller of this method, other than those specified in
                 * {@link LocationProvider}. It is expected that surprising and
                 * unauthorized status codes will be filtered out by the framework before
                 * being passed to listeners to receive these callbacks.
                 *
                 * @param provider The name of the location provider associated with this
                 *                 update.
                 * @param status   {@link LocationProvider#OUT_OF_SERVICE} if the
                 *                 provider is out of service, and this is not expected to change in the
                 *                 near future; {@link LocationProvider#TEMPORARILY_UNAVAILABLE} if
                 *                 the provider is temporarily unavailable but is expected to be available
                 *                 shortly; and {@link LocationProvider#AVAILABLE} if the
                 *                 provider is currently available.
                 * @param extras   An optional Bundle which will contain provider specific
                 *                 status variables.
                 *                 <p>
                 *                 <p> A number of common key/value pairs for the extras Bundle are listed
                 *                 below. Providers that use any of the keys on this list must
                 *                 provide the corresponding value as described below.
                 *                 <p>
                 *                 <ul>
                 *                 <li> satellites - the number of satellites used to derive the fix
                 */
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                /**
                 * Called when the provider is enabled by the user.
                 *
                 * @param provider the name of the location provider associated with this
                 *                 update.
                 */
                @Override
                public void onProviderEnabled(String provider) {

                }

                /**
                 * Called when the provider is disabled by the user. If requestLocationUpdates
                 * is called on an already disabled provider, this method is called
                 * immediately.
                 *
                 * @param provider the name of the location provider associated with this
                 *                 update.
                 */
                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            //绑定监听，有4个参数
            //参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
            //参数2，位置信息更新周期，单位毫秒
            //参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
            //参数4，监听：重写的自定义监听器
            this.locationManager.requestLocationUpdates(this.provider, 1000, 1.0f, this.locationListener);
            // Seeds lastLocation with the cached fix so it has a value before the first update
            // arrives. It is null when the provider has no cached fix.
            this.lastLocation = this.locationManager.getLastKnownLocation(this.provider);
        }
    }

    @Override
    public void initData() {
        // remoteView is built in parseIntent, so it must already exist when these callbacks are
        // attached.
        findViewById(R.id.v_common_back).setOnClickListener(new ScanBackClickListener(this));
        mIvScanImg.setOnClickListener(new ScanImgClickListener(this));
        mIvScanFlash.setOnClickListener(new ScanFlashToggleListener(this));
        mIvScanEdit.setOnClickListener(new ScanBindCarClickListener(this));
        remoteView.setOnResultCallback(new ScanResultListener(this));
        // The flash icon starts dimmed.
        mIvScanFlash.setColorFilter(ContextCompat.getColor(this, R.color.alpha_black_40));
        remoteView.setOnLightVisibleCallback(new ScanLightVisibleCallback(this));
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // get screen density to calculate relative size
        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // set scanning area (Optional)
        Rect rect = new Rect();
        // The scan box is a 300dp square centred on the screen. For example, density 3.0 on a
        // 1080x2340 screen gives left 90, right 990, top 720 and bottom 1620.
        rect.left = screenWidth / 2 - (int) (150 * density);
        rect.right = screenWidth / 2 + (int) (150 * density);
        rect.top = screenHeight / 2 - (int) (150 * density);
        rect.bottom = screenHeight / 2 + (int) (150 * density);

        // Initialize RemoteView instance
        remoteView = new RemoteView.Builder().setContext(this)
                .setContinuouslyScan(true)
                .setBoundingBox(rect)
                .setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
                .build();
        // When the Activity is created, call this method.
        remoteView.onCreate(savedInstanceState);

        // Add customView to activity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // scanLayout must already be bound here, because RemoteView is added into it.
        scanLayout.addView(remoteView, params);
        mTvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new BindCarPresenter(new BindCarModel());
    }

    /**
     * remoteView is destroyed and pending handler callbacks are removed before super. This cancels
     * a ScanResumeRunnable still waiting from the 3003 branch, so it never runs against a
     * destroyed scanner.
     */
    @Override
    public void onDestroy() {
        remoteView.onDestroy();
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();

        // Location updates are removed only if they were registered in initView.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Each lifecycle call is forwarded to remoteView, which gets no lifecycle events of its own.
     */
    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On 3001 with OK, a "bind" title reports OK and opens the main screen; any other title or
        // missing data just closes. A non-OK result on 3001 does nothing.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            if (data != null) {
                String temp = data.getStringExtra("result_param_title");
                if ("bind".equals(temp)) {
                    setResult(RESULT_OK);
                    jumpToMain();
                    return;
                }
            }
            finish();
        }
        // On 3002, OK opens the main screen and anything else resumes continuous scanning.
        if (requestCode == 3002) {
            if (resultCode == RESULT_OK) {
                jumpToMain();
            } else {
                remoteView.resumeContinuouslyScan();//重新扫描
            }
        }
        // On 3003, scanning resumes after 2000 ms whatever the result. The post is cancelled in
        // onDestroy.
        if (requestCode == 3003) {
            Handler handler = getHandler();
            handler.postDelayed(new ScanResumeRunnable(this), 2000);//延时2秒 重新扫描
        }
        // Request 4371 is forwarded to remoteView only when it returns OK with data.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 4371) {
                remoteView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Starts the main screen by class name inside this app's package and tags it with "from" =
     * "ScanActivity", then closes this screen.
     */
    public final void jumpToMain() {
        Intent intentMain = new Intent();
        String pkn = CommonUtils.getPackageName(this);
        intentMain.setComponent(new ComponentName(pkn, "com.syvato.toc.MainActivity"));
        intentMain.putExtra("from", this.getClass().getSimpleName());
        startActivity(intentMain);
        finish();
    }

    /**
     * Only the exact success message counts as success. Any other message reports a scan event and
     * closes without a dialog.
     */
    @Override
    public void showCarList(List<CarInfo> carInfos, String out) {
        if ("绑定成功".equals(out)) {
            CarInfo carInfo = carInfos.get(0);
            // The first car becomes the current car under "extra_car_vin" and the per-user
            // "ActVehicleInfo" key. These are the same keys TrafficQueryActivity reads and
            // UnbindCarActivity clears.
            MMKV.defaultMMKV().encode("extra_car_vin", carInfo.vin);
            MMKV.defaultMMKV().encode(getUserInfo().mUserId + "ActVehicleInfo", carInfo);
            TipDialog tipDialog = new TipDialog(this);
            // Back and outside taps are blocked, so the dialog's own button is the way to dismiss
            // it and reach dismissListener.
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setButtonStyle(true);
            tipDialog.setTitle(getString(R.string.binding_already));
            tipDialog.setContent(getString(R.string.maximum_already));
            ScanBindSuccessDismissListener dismissListener = new ScanBindSuccessDismissListener(this);
            Dialog dialog = tipDialog.dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            TextView textView = tipDialog.dialog.findViewById(R.id.btn_tip_confirm);
            textView.getPaint().setFakeBoldText(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pop_btn_tag2, 0, 0, 0);
            tipDialog.showDialog();
            // Tells other subscribers a car was bound, with this screen's name as the source.
            CommonUtils.postEvent(new BindCarBean("ScanActivity"));
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Done", "DONE");
        } else {
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Scan", "SIGN IN");
            finish();
        }
    }

    /**
     * 100028 opens the authentication screen and expects result 3002. 100018 opens the failure
     * screen with "Repeat" and expects 3003, which later resumes scanning. Any other code shows
     * the server message in a dialog.
     */
    @Override
    public void showFailure(int code, String out) {
        if (code == 100028) { // 绑定成功 实名未通过
            showToast2(out);
            Intent intent = new Intent(this, BindingAuthenticationActivity.class);
            intent.putExtra("vin", vin);
            startActivityForResult(intent, 3002);
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Scan", "REAL NAME UNCHECKED");
        } else if (code == 100018) { // 车辆已被绑定
            Intent intent = new Intent(this, BindingFailActivity.class);
            intent.putExtra("which", "Repeat");
            startActivityForResult(intent, 3003);
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Scan", "VEHICLE TAKEN");
        } else {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setButtonStyle(true);
            tipDialog.setTitle(getString(R.string.tips));
            tipDialog.setContent(out);
            ScanDismissListener dismissListener = new ScanDismissListener(this);
            Dialog dialog = tipDialog.dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            TextView textView = tipDialog.dialog.findViewById(R.id.btn_tip_confirm);
            textView.getPaint().setFakeBoldText(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pop_btn_tag3, 0, 0, 0);
            tipDialog.showDialog();
            CommonUtils.reportEvent(this, "VehicleBinding", "VehicleBinding_Done", "FAIL");
        }
    }
}
