/*
 * Runs AMap turn-by-turn navigation to a destination and, for vehicle types where
 * `PhoneNumberRules.isBlocked(vehicleType, 14)` holds, forwards progress and turn
 * direction/distance to a Bluetooth service as event-bus beans. `parseIntent` reads the car MAC,
 * type and key from MMKV, configures the navi view and exit dialog, makes sure `BleService` is
 * running, asks it to connect and starts guidance. AMap callbacks feed `sendNaviCommand`, which
 * posts only after `onResponseBleStatus` has set `bleStatus` to connected. `foregroundState`
 * records whether the BLE service was already in the foreground, and `updateBleForeground`
 * restores that state on arrival, cancel or stop.
 */
package com.syvato.toc.map.activity;

import app.common.CommonUtils;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.BleForegroundBean;
import com.syvato.toc.common.bean.NavigationBleBean;
import com.syvato.toc.common.bean.StartBleBean;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.map.R;
import com.syvato.toc.map.service.NaviForegroundService;

import app.map.listener.CarMapDesNaviExitListener;
import app.map.listener.DesNaviStartListener;
import app.base.BasePresenter;
import app.common.PhoneNumberRules;
import app.common.AppLogger;
import bluetooth.support.BleUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as navigation listener on the `AMapNavi` singleton and as view listener on `mNaviView`.
 * Most callbacks are empty; only start, info update, arrival, cancel, back handling and a few
 * logging callbacks act.
 */
public class CarMapDesNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Exit confirmation opened from `onKeyDown`. `onDestroy` sets it to null, which is why its
     * uses are null-checked.
     */
    public TipDialog tipDialog;

    @BindView(R.id.v_back)
    public LinearLayout mVBack;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.navi_view)
    public AMapNaviView mNaviView;

    /**
     * Read from MMKV in `parseIntent`, not from the launching Intent. An empty MAC or key skips
     * the whole Bluetooth setup and shows a toast instead.
     */
    public  String carMac;
    /**
     * True only when `vehicleType` is non-empty and listed in `PhoneNumberRules.codesType10`. When
     * false, the traffic line and traffic layer are turned off.
     */
    public boolean isVehicleListed;
    public String vehicleType;

    public String btKey;


    /**
     * Targets `NaviForegroundService`; the service is started in `onStartNavi` and stopped in
     * `onDestroy`.
     */
    public Intent naviIntent;

    /**
     * 1001:初始化，
     * 1002:蓝牙连接失败，
     * 1003:蓝牙连接成功
     */

    public int bleStatus = 1001;
    /**
     * -1 means nothing is recorded yet. 0 means the BLE service was not in the foreground when
     * first checked, so this screen asked to promote it. 1 means it already was in the foreground.
     */
    public int foregroundState = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_des_navi;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new DesNaviStartListener(this));

    }

    @Override
    public void initView() {

    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // Paired with `CommonUtils.unregisterEvent` in `onDestroy`; `onResponseBleStatus` is the
        // subscriber this registration serves.
        CommonUtils.registerIfAbsent(this);
        MMKV mmkv = MMKV.defaultMMKV();
        carMac = mmkv.decodeString("extra_car_mac");
        vehicleType = mmkv.decodeString("extra_car_vehicle_type");
        // When `vehicleType` is null or empty the lookup is skipped, so `isVehicleListed` keeps
        // its default of false.
        if (!TextUtils.isEmpty(vehicleType)) {
            isVehicleListed = Arrays.asList(PhoneNumberRules.codesType10).contains(vehicleType);
        }
        btKey = mmkv.decodeString("extra_car_bt_key");
        // This method uses bound views, so binding has to be complete before it runs.
        mTvTitle.setText(getResources().getString(R.string.str_map_des_navi_title));
        naviIntent = new Intent();
        naviIntent.setClass(this, NaviForegroundService.class);

        // `AMapNaviView` follows the map view lifecycle: `onCreate` receives the saved state here,
        // and `onPause`, `onResume` and `onDestroy` are forwarded from the matching activity
        // methods.
        mNaviView.onCreate(savedInstanceState);
        mNaviView.setAMapNaviViewListener(this);

        mNaviView.setTrafficLightsVisible(false);

        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setLayoutVisible(true);
        options.setSettingMenuEnabled(false);
        options.setAfterRouteAutoGray(true);
        options.setSensorEnable(true);
        options.setAutoLockCar(true);

        if (!isVehicleListed) {
            options.setTrafficLine(false);
            options.setTrafficLayerEnabled(false);
        }

        mNaviView.setViewOptions(options);

        tipDialog = new TipDialog(this);
        tipDialog.setCancelVisible(true);
        tipDialog.setTitleVisible(false);
        tipDialog.setConfirmVisible(true);
        // The confirm button shows the cancel string, while its listener is the exit listener;
        // button text and action are paired here.
        tipDialog.mBtnTipConfirm.setText(getResources().getString(R.string.str_cancel));
        tipDialog.setContent(getResources().getString(R.string.str_map_des_navi_exit_hint));
        tipDialog.confirmListener = new CarMapDesNaviExitListener(this);
        // The same `isBlocked(vehicleType, 14)` test also gates `sendNaviCommand` and
        // `onResponseBleStatus`, so vehicles outside it never receive BLE commands.
        if (!CommonUtils.isLegacyAndroid() && PhoneNumberRules.getInstance().isBlocked(vehicleType, 14)) {
            if (!TextUtils.isEmpty(carMac) && !TextUtils.isEmpty(btKey)) {
                boolean isBleServiceRunning = false;
                // Scans up to 200 running services for `BleService` by class name. If it is not
                // found, it is started by explicit component before any event meant for it is
                // posted.
                ActivityManager  activityManager = (ActivityManager) BaseApplication.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(200);
                for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceInfos) {
                    if (runningServiceInfo != null && "com.syvato.toc.bluetooth.service.BleService".equals(runningServiceInfo.service.getClassName())) {
                        isBleServiceRunning = true;
                        break;
                    }
                }
                if(!isBleServiceRunning) {
                    Intent bleService = new Intent();
                    bleService.setComponent(new ComponentName(CommonUtils.getPackageName(BaseApplication.appContext),
                            "com.syvato.toc.bluetooth.service.BleService"));
                    BaseApplication.appContext.startService(bleService);
                }
                foregroundState = BleUtils.isBleServiceForeground() ? 1 : 0;//当前是否是前台服务
                if (foregroundState == 0) {//蓝牙服务不在前台，通知服务转前台
                    CommonUtils.postEvent(new BleForegroundBean(true));
                }
                // Connection status is taken only from `NavigationBleBean` responses in
                // `onResponseBleStatus`. Until one with status 10 arrives, `bleStatus` stays 1001
                // and `sendNaviCommand` drops every command.
                CommonUtils.postEvent(new StartBleBean(carMac, btKey));
                if (!CommonUtils.isLegacyAndroid()) {
                    CommonUtils.postEvent(new NavigationBleBean(1));
                }
            } else {
                showToastById(R.string.bt_key_err);
            }
        }
        // An `AMapException` from this block is only printed. If it comes from `getInstance`,
        // `naviInstance` stays null and guidance never starts, which is why `stopNavi` and
        // `onDestroy` check it.
        try {

            //启动导航
            naviInstance = AMapNavi.getInstance(getApplicationContext());
            // The listener is added before `startNavi` so that `onStartNavi` and the later updates
            // reach this activity.
            naviInstance.addAMapNaviListener(this);
            naviInstance.setUseInnerVoice(true, true);
            //开启语音
            naviInstance.startSpeak();
            naviInstance.startNavi(1);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onArriveDestination() {
        // Restores the service's foreground state, posts a progress command with `controlId` 2 and
        // distance 0x64 (100), then schedules `finishTask` 5000 ms later. `onDestroy` removes that
        // callback if the screen closes sooner.
        updateBleForeground();
        sendNaviCommand((byte) 2, 0x64, NAVI_PROGRESS_TYPE);
        getHandler().postDelayed(finishTask, 5000);//导航界面回退
    }



    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onInitNaviFailure() {
        AppLogger.logWithCaller(3, TAG,"onInitNaviFailure: ");
    }

    @Override
    public void onStartNavi(int i) {
        // Posts progress `controlId` 1 with distance 0 to mark the start, then starts the
        // foreground service.
        sendNaviCommand((byte) 1, 0, NAVI_PROGRESS_TYPE);
        if(naviIntent != null) {
            startService(naviIntent);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        AppLogger.logWithCaller(3, TAG,"onCalculateRouteFailure: errorInfo:" + errorInfo);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int type, String s) {// 播报类型和播报文字回调

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        AppLogger.logWithCaller(0, TAG,"onGpsOpenStatus enabled="+enabled);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // The current step's remaining distance is capped at 65535, the largest unsigned 16-bit
        // value, and negative values drop the update. For example, 70000 becomes 65535, while -1
        // sends nothing.
        int len = naviInfo.getCurStepRetainDistance();
        len = (len > 65535) ? 65535 : len;
        if (len < 0) return;
        // Icon types map to direction codes; types 0 and 9, and any type not listed, keep the
        // default 1. For example, icon 4 with 1200 left sends dir 6 with distance 1200, and icon
        // 19 sends dir 5.
        byte dir = 1;
        switch (naviInfo.getIconType()) {
            case 0:
                break;
            case 2:
                dir = 2;
                break;
            case 3:
                dir = 3;
                break;
            case 4:
                dir = 6;
                break;
            case 5:
                dir = 7;
                break;
            case 6:
                dir = 8;
                break;
            case 7:
                dir = 9;
                break;
            case 8:
                dir = 4;
                break;
            case 9:
                break;
            case 19:
                dir = 5;
                break;
        }
        sendNaviCommand(dir, len, NAVI_DIRECT_TYPE);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop event delivery, post the end command (`controlId` 2, distance 0),
        // stop the foreground service, close the dialog, release the view, and stop AMap speech,
        // GPS and guidance. Last, the pending `finishTask` is dropped so it cannot run after
        // destruction.
        CommonUtils.unregisterEvent(this);
        sendNaviCommand((byte) 2, 0, NAVI_PROGRESS_TYPE);
        stopService(naviIntent);
        if (tipDialog != null && tipDialog.isDialogShowing()){
            tipDialog.dismissDialog();
        }
        tipDialog = null;
        mNaviView.setAMapNaviViewListener(null);
        mNaviView.onDestroy();
        if (naviInstance != null) {
            naviInstance.stopSpeak();
            naviInstance.stopGPS();
            naviInstance.stopNavi();
            naviInstance.removeAMapNaviListener(this);
        }
        getHandler().removeCallbacks(finishTask);
        super.onDestroy();
    }

    /**
     * Kept as one instance so that `removeCallbacks` in `onDestroy` matches the runnable that
     * `onArriveDestination` posted.
     */
    public final Runnable finishTask = this::finish;

    /** Ends the guidance when the user leaves it. */
    public void stopNavi() {
        // Restores the BLE foreground state before stopping guidance. It neither finishes the
        // activity nor posts an end command; `onDestroy` posts that later.
        updateBleForeground();
        if (naviInstance != null) {
            naviInstance.stopNavi();
        }
    }

    public final void sendNaviCommand(byte controlId, int distance, int type) {
        // Commands are dropped, not queued, on legacy Android, for vehicle types outside
        // `isBlocked(vehicleType, 14)`, and whenever `bleStatus` is not 1003. Otherwise a
        // `NavigationBleBean(3)` carries `controlId` and distance as its two values.
        if (CommonUtils.isLegacyAndroid()){
            return;
        }
        if (PhoneNumberRules.getInstance().isBlocked(vehicleType, 14)) {
            if (bleStatus == 1003){
                NavigationBleBean navigationBleBean = new NavigationBleBean(3);
                navigationBleBean.setCmdValue1(controlId);
                navigationBleBean.setCmdValue2(distance);
                // `type` selects the bean's control id: `NAVI_PROGRESS_TYPE` gives 10 and
                // `NAVI_DIRECT_TYPE` gives 11. Any other value posts the bean without calling
                // `setControlId`.
                if (type == NAVI_PROGRESS_TYPE){
                    AppLogger.logWithCaller(1, TAG,">>>> ON Navigation Set Command , TYPE = STATUS_PROGRESS");
                    navigationBleBean.setControlId(10);
                }else if (type == NAVI_DIRECT_TYPE){
                    AppLogger.logWithCaller(1, TAG,">>>> ON Navigation Set Command , TYPE = DIRECTION_DISTANCE" + ", distance = "
                            + distance);
                    navigationBleBean.setControlId(11);
                }
                CommonUtils.postEvent(navigationBleBean);
            }
        }
    }

    public final void updateBleForeground() {
        // Undoes this screen's change to the service: state 0 posts false to demote it, and state
        // 1 re-promotes it only if it has dropped out of the foreground. For -1 nothing is posted.
        // It is called on arrival, cancel and `stopNavi`, so it can run more than once.
        if (CommonUtils.isLegacyAndroid()) {
            return;
        }
        if (foregroundState == -1) {
            return;
        }

        if (foregroundState == 0) {
            CommonUtils.postEvent(new BleForegroundBean(false));
        } else if (foregroundState == 1) {
            boolean isServiceForeground = BleUtils.isBleServiceForeground();
            if (!isServiceForeground) {
                CommonUtils.postEvent(new BleForegroundBean(true));
            }
        }
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        AppLogger.logWithCaller(0, TAG,"onGpsSignalWeak b="+b);
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Restores the service state and posts the end command before finishing; `onDestroy` then
        // posts the same end command again.
        updateBleForeground();
        sendNaviCommand((byte) 2, 0, NAVI_PROGRESS_TYPE);
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {//这里仅仅是表明导航页面加载成功
        AppLogger.logWithCaller(3, TAG,"onNaviViewLoaded:  导航页面加载成功");
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseBleStatus(NavigationBleBean bleBean) {
        AppLogger.logWithCaller(0, TAG,"onResponseBleStatus isResponse = " + bleBean.isResponse() +
                ", status = " + bleBean.getStatus());
        if (PhoneNumberRules.getInstance().isBlocked(vehicleType, 14)) {
            if (bleBean.isResponse()) {
                if (bleBean.getStatus() == 10) {
                    bleStatus = 1003;
                    // This keeps the state recorded in parseIntent, and records the service's
                    // state at connect time only when none was recorded.
                    boolean isServiceForeground = BleUtils.isBleServiceForeground();
                    if (foregroundState == -1) {
                        foregroundState = isServiceForeground ? 1 : 0;
                    }
                    if (!isServiceForeground) {//设置蓝牙前台服务
                        CommonUtils.postEvent(new BleForegroundBean(true));
                    }
                } else {
                    bleStatus = 1002;
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        AppLogger.logWithCaller(0, TAG,"onPause");
        mNaviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logWithCaller(0, TAG,"onResume");
        mNaviView.onResume();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event of a key press opens the exit dialog (or does nothing if it is
        // already open) and is consumed, so the activity stays open. Repeat events of a held key
        // fall through to `super`.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (tipDialog != null && !tipDialog.isDialogShowing()){
                tipDialog.showDialog();
            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Used only inside `sendNaviCommand` to choose `controlId` 10 or 11; these codes themselves
     * are never posted.
     */
    private static final int NAVI_PROGRESS_TYPE = 1005;
    private static final int NAVI_DIRECT_TYPE = 1006;

    public static final String TAG = CarMapDesNaviActivity.class.getSimpleName();

    /**
     * Assigned in `parseIntent` from `AMapNavi.getInstance`; it stays null if that call throws.
     */
    public AMapNavi naviInstance;


}
