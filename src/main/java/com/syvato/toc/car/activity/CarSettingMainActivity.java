/*
 * Runs a vehicle settings screen with two lists: a grid of favourite feature tiles loaded through
 * CarSettingDataManager, and a fixed list of four setting entries built in parseIntent. Tapping a
 * tile leads to showSettingDialog, which picks a dialog from the tile's tag and shows either the
 * shared CarSettingDialog, filled from secondItems, or a TipDialog confirmation. Most option tags
 * keep a confirmed value and a pending copy. showStatus overwrites confirmed values from a vehicle
 * status reply, and showStatusHint, logged as a setting success, promotes pending values according
 * to dialogMode. The VIN read from MMKV and currentIndex, the tile being edited, are shared by all
 * these steps.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syvato.toc.R;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.dialog.CarSettingDialog;
import com.syvato.toc.common.base.BaseCheckControlCodeActivity;
import com.syvato.toc.common.bean.CarSettingMainBean;
import com.syvato.toc.common.bean.CarSettingSecondBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;

import bluetooth.support.BleUtils;
import app.car.listener.CarSettingSaveListener;
import app.car.listener.CarSettingMainBackListener;
import app.car.listener.CarSettingSelectListener;
import app.car.listener.CarSettingMainCallback;
import app.car.listener.CarSettingMainEditClickListener;
import app.car.listener.CarSettingItemListener;
import app.car.listener.CarSettingLocationPermissionCallback;
import app.car.listener.CarSettingMainConfirmListener;
import app.car.setting.adapter.CarSettingMainAdapter;
import app.car.setting.adapter.CarSettingEntryAdapter;
import vehicle.account.CarRequestRepository;
import app.vehicle.presenter.SafetyCodePresenter;
import app.ui.tipdialog.TipDialogHelper;
import app.car.callback.StatusView;
import app.base.BasePresenter;
import app.common.GridSpacingDecoration;
import app.common.PhoneNumberRules;
import app.car.favorite.CarSettingDataManager;
import app.car.favorite.CarSetting;
import app.common.AppLogger;
import app.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 汽车设置主页面：常用功能列表、所有设置列表，以及各功能的设置弹窗。
 */
public class CarSettingMainActivity extends BaseCheckControlCodeActivity implements StatusView {

    /**
     * Tag passed to every AppLogger.logWithCaller call in this class.
     */
    public static final String logTag2 = CarSettingMainActivity.class.getSimpleName();

    // === 车辆标识 ===
    /** 当前车辆 VIN */
    public String carVin;

    // === View 引用 ===
    @BindView(R.id.m_tv_title)
    public TextView mTvTitle;                  // 页面标题
    /**
     * parseIntent and initData use this and the other bound views, so they must already be bound
     * when those methods run.
     */
    @BindView(R.id.m_v_back)
    public LinearLayout mVBack;                // 返回按钮
    /** 常用功能编辑按钮 */
    @BindView(R.id.m_iv_edit_common)
    public ImageView mIvEditCommon;
    /** 常用功能 RecyclerView（3 列网格） */
    @BindView(R.id.m_rcv_view_feature_common)
    public RecyclerView mRcvViewFeatureCommon;
    /** 所有设置列表 RecyclerView（垂直列表） */
    @BindView(R.id.m_rcv_view_history)
    public RecyclerView mRcvViewHistory;

    // === 常用功能数据 ===
    /**
     * 常用功能列表。
     * 不足 6 项时末尾追加一个 type=102 的"添加"占位项。
     */
    public final ArrayList<CarSetting> featureList = new ArrayList<>();
    /**
     * Wraps featureList itself, not a copy, so every change to featureList is followed by
     * notifyDataSetChanged, as in refreshFeatureList and onActivityResult.
     */
    public CarSettingMainAdapter featureAdapter;
    /** 常用功能列表的"添加"占位项（type=102） */
    public CarSetting addFeatureItem;

    // === 所有设置列表数据 ===
    /** 所有设置列表数据 */
    public final ArrayList<CarSettingMainBean> mainItems = new ArrayList<>();

    public boolean isInitialized = false;

    // === 设置对话框 ===
    /** 功能设置弹窗 */
    public CarSettingDialog settingDialog;

    // === 弹窗二级选项数据 ===
    /** 二级选项弹窗列表数据（用于 settingDialog 的选项展示） */
    public final ArrayList<CarSettingSecondBean> secondItems = new ArrayList<>();
    /** 当前操作的功能在 featureList 中的索引，-1 表示未设置 */
    public int currentIndex = -1;

    /**
     * Confirmed values hold zero-based option indexes, and -1 marks no option. showSettingDialog
     * copies each confirmed value into its pending twin before the dialog opens, and
     * showStatusHint copies pending back when dialogMode is 1. A dialog marks option i only when
     * the confirmed value equals i, so a value outside the option range leaves nothing marked.
     */
    public int selectedValue6050 = 0;    // 已确认
    public int pendingValue6050 = 0;     // 临时
    public int pendingLevel6046 = 0;     // 临时
    /**
     * showStatus maps a reported level of 1, 2 or 3 to index 0, 1 or 2. Any other number gives -1
     * and turns the switch off.
     */
    public int selectedLevel6046 = -1;   // 已确认
    /**
     * Reported modes 0 to 2 are stored unchanged as the index. Any other number gives -1.
     */
    public int selectedMode6048 = -1;    // 已确认
    public int pendingMode6048 = 0;      // 临时
    /**
     * Reported timers 0 to 3 are stored unchanged. Any other number gives -1.
     */
    public int selectedTimer6049 = -1;   // 已确认
    public int pendingTimer6049 = 0;     // 临时
    /**
     * Has no pending twin in this class, and showStatus never updates it, so showSettingDialog
     * marks whatever index it currently holds.
     */
    public int selectedOption6060 = 0;
    public int selectedOption6064 = 0;   // 已确认
    public int pendingOption6064 = 0;    // 临时

    // === 开关状态 ===
    public boolean isSwitchOn;           // 6044 开关状态
    /**
     * The switch flags for 6046, 6048 and 6049 come in pending and confirmed pairs. showStatusHint
     * copies pending into confirmed only when dialogMode is -1, then pushes the result to the
     * dialog's switch.
     */
    public boolean pendingLevelEnabled;  // 6046 开关（临时）
    public boolean isLevelEnabled;       // 6046 开关（已确认）
    public boolean isModeEnabled;        // 6048 开关
    public boolean pendingModeEnabled;   // 6048 开关（临时）
    public boolean isTimerEnabled;       // 6049 开关
    public boolean pendingTimerEnabled;  // 6049 开关（临时）

    /**
     * Set by showStatus from code 6014, where any text other than "0" counts as on. showStatusHint
     * flips it after a success in the default dialogMode, and showSettingDialog sends the opposite
     * value.
     */
    public boolean isLightOn;            // 6014 开关状态

    /** 设置成功后的处理方式：-1、1 或其他（默认 -101） */
    public int dialogMode = -101;

    // === 文本资源 ===
    public String textDisabled;
    /**
     * All four texts are loaded in parseIntent. showSettingDialog passes textEnabled or
     * textDisabled as the first argument of textFormat and a feature title as the second.
     */
    public String textEnabled;
    /** 通用消息格式模板 */
    public String textFormat;
    public String textHint;

    /** 持有 Activity Context。 */
    public Context activityContext;

    // === 工具类 ===
    public TipDialogHelper permissionHelper;
    public TipDialog tipDialog;
    /** 开关确认弹窗 */
    public TipDialog confirmDialog;
    /** 安全口令自定义 Dialog */
    public SafetyCodeDialog safetyCodeDialog;

    // === Permission Callback ===
    /** 权限检查回调 */
    public final TipDialogHelper.ResultCallback permissionCallback = new CarSettingLocationPermissionCallback(this);

    /**
     * 常用功能网格的监听：格子的点击、删除和"添加"经它找到本页面。
     */
    public static final class FeatureListener implements CarSettingMainAdapter.CarSettingMainListener {
        /**
         * Page that the grid callbacks act on. The adapter holds this listener, so it keeps the
         * activity reachable for as long as the adapter lives.
         */
        public final CarSettingMainActivity activity;

        /**
         * Created once in parseIntent and handed to featureAdapter.listener.
         */
        public FeatureListener(CarSettingMainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * 提交车辆设置指令；用户 ID 为空时直接关闭页面。
     */
    public final void sendVehicleSetting(int sendType, int sendAction, String data) {
        // Without a login user id no request is made and the page closes. Otherwise the request
        // goes through the presenter, which is always a SafetyCodePresenter because
        // createPresenter builds one, with the current carVin.
        String userId = getLoginUserId();
        if (TextUtils.isEmpty(userId)) {
            finish();
            // Returns so that no request is submitted after finish().
            return;
        }
        ((SafetyCodePresenter) presenter).submitVehicleRequest(userId, carVin, null, sendType, sendAction, data);
    }

    /**
     * Shows the presenter's message as a toast and changes no state.
     */
    @Override
    public void onStatusAction(int requestCode, String message) {
        showToast2(message);
    }

    /**
     * Reopens the dialog for the tile at currentIndex, so currentIndex must still point to a valid
     * entry in featureList.
     */
    @Override
    public void onStatusRefresh() {
        // 重新显示当前功能的设置弹窗
        showSettingDialog(currentIndex);
    }

    /**
     * Handles each status code on its own: backslashes are removed, then the value is parsed. A
     * missing or empty code leaves the earlier value untouched, and a non-numeric code is logged
     * and skips only that field.
     */
    @Override
    public void showStatus(VehicleStatusReturnBean bean) {
        AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess: ");
        if (bean == null) return;

        // Stored as reported, with no range check. A reported 3 marks the fourth of the four 6050
        // options, while 7 marks none.
        if (!TextUtils.isEmpty(bean.statusCode6050)) {
            // Removes every backslash character. If nothing is left, the field is skipped.
            String actionCode = bean.statusCode6050.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                try {
                    selectedValue6050 = Integer.parseInt(actionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess m$6050 is not number ");
                }
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6044)) {
            String actionCode = bean.statusCode6044.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                // Any text except "0" means on, for example "1" or "2". The new state is then
                // passed to saveCloseToUnlock.
                isSwitchOn = !actionCode.equals(String.valueOf(0));
                saveCloseToUnlock(isSwitchOn);
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6046)) {
            String actionCode = bean.statusCode6046.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                try {
                    int level = Integer.parseInt(actionCode);
                    // Example: a reported 2 gives isLevelEnabled true and index 1, while 0 or 4
                    // gives false and -1.
                    if (level == 1 || level == 2 || level == 3) {
                        isLevelEnabled = true;
                        selectedLevel6046 = level - 1;
                    } else {
                        isLevelEnabled = false;
                        selectedLevel6046 = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess m$6046 is not number ");
                }
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6048)) {
            String actionCode = bean.statusCode6048.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                try {
                    int mode = Integer.parseInt(actionCode);
                    // Here 0 counts as a valid mode, unlike 6046 where the scale starts at 1. So a
                    // reported 0 enables the switch with index 0, and 3 disables it.
                    if (mode == 0 || mode == 1 || mode == 2) {
                        isModeEnabled = true;
                        selectedMode6048 = mode;
                    } else {
                        isModeEnabled = false;
                        selectedMode6048 = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess m$6048 is not number ");
                }
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6049)) {
            String actionCode = bean.statusCode6049.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                try {
                    int timer = Integer.parseInt(actionCode);
                    // Four timer options, 0 to 3, match the four items built for 6049 in
                    // showSettingDialog.
                    if (timer == 0 || timer == 1 || timer == 2 || timer == 3) {
                        isTimerEnabled = true;
                        selectedTimer6049 = timer;
                    } else {
                        isTimerEnabled = false;
                        selectedTimer6049 = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess m$6049 is not number ");
                }
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6064)) {
            String actionCode = bean.statusCode6064.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                try {
                    // The vehicle reports this setting one-based, while the dialog uses zero-based
                    // indexes. Unlike the values above, it is stored without a range check, so an
                    // out-of-range number leaves no option marked as selected.
                    selectedOption6064 = Integer.parseInt(actionCode) - 1;
                } catch (Exception e) {
                    AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowSuccess m$6064 is not number ");
                }
            }
        }

        if (!TextUtils.isEmpty(bean.statusCode6014)) {
            String actionCode = bean.statusCode6014.replace("\\", "");
            if (!TextUtils.isEmpty(actionCode)) {
                // Uses the same on/off rule as 6044, but the result is not passed to
                // saveCloseToUnlock.
                isLightOn = !actionCode.equals(String.valueOf(0));
            }
        }
    }

    /**
     * Logs the code and message, then shows the message as a toast.
     */
    @Override
    public void onStatusHeadFail(int code, String message) {
        AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusShowFailure: code:" + code + ",msg:" + message);
        showToast2(message);
    }

    /**
     * Chooses what to update from dialogMode. With -1 it promotes the switch flag of the current
     * tag. With 1 it promotes the pending option index. With any other value, such as the default
     * -101, it toggles the local 6014 or 6044 flag. Every branch shows the same toast, and the
     * first two also close settingDialog.
     */
    @Override
    public void showStatusHint(String tips) {
        AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusSettingSuccess: ");

        // The tile at currentIndex decides which field changes, so currentIndex must be a valid
        // index into featureList when a success arrives.
        int action = featureList.get(currentIndex).tag;
        if (dialogMode == -1) {
            if (action == 6046) {
                isLevelEnabled = pendingLevelEnabled;
                settingDialog.setSwitchState(isLevelEnabled);
                selectedLevel6046 = toResultCode(isLevelEnabled);
            } else if (action == 6048) {
                isModeEnabled = pendingModeEnabled;
                settingDialog.setSwitchState(isModeEnabled);
                selectedMode6048 = toResultCode(isModeEnabled);
            } else if (action == 6049) {
                isTimerEnabled = pendingTimerEnabled;
                settingDialog.setSwitchState(isTimerEnabled);
                selectedTimer6049 = toResultCode(isTimerEnabled);
            }

            showToastById(2131820873);
            if (settingDialog != null && settingDialog.isShowing()) {
                settingDialog.dialog.dismiss();
            }
        } else {
            // Example: a 6050 dialog opened with confirmed 0 and the user moved pending to 2.
            // After success selectedValue6050 becomes 2, and the next showSettingDialog marks
            // option 2.
            if (dialogMode == 1) {
                if (action == 6050) selectedValue6050 = pendingValue6050;
                else if (action == 6046) selectedLevel6046 = pendingLevel6046;
                else if (action == 6048) selectedMode6048 = pendingMode6048;
                else if (action == 6049) selectedTimer6049 = pendingTimer6049;
                else if (action == 6064) selectedOption6064 = pendingOption6064;

                showToastById(2131820873);
                if (settingDialog != null && settingDialog.isShowing()) {
                    settingDialog.dialog.dismiss();
                }
            } else {
                // The flag is flipped rather than read from the reply. This matches what was sent,
                // because the 6014 request carries the opposite of isLightOn and the 6044 confirm
                // dialogs send the opposite of isSwitchOn.
                if (action == 6014) {
                    isLightOn = !isLightOn;
                } else if (action == 6044) {
                    isSwitchOn = !isSwitchOn;
                    // Persists the new 6044 state the same way showStatus does.
                    saveCloseToUnlock(isSwitchOn);
                }
                showToastById(2131820873);
            }
        }
    }

    /**
     * The callback is set on the singleton before loadCarSettings starts, so its result comes back
     * here. The VIN for the load is read from MMKV again rather than taken from carVin.
     */
    @Override
    public void initView() {
        // 注册数据回调并加载常用功能
        CarSettingDataManager.getInstance().dataCallback = new CarSettingDataManager.DataCallback() {
            @Override
            public void onDataLoaded(List<CarSetting> rows) {
                // Ignores results that arrive while the page is closing, so neither the list nor
                // the adapter is touched.
                if (isFinishing()) return;
                if (rows != null && rows.size() > 0) {
                    // Loaded rows are appended to featureList, and their tags are then sent back
                    // through saveFeatureList.
                    featureList.addAll(rows);

                    saveFeatureList();
                }
                // Called on both paths, so the grid always gets its placeholder when it holds
                // fewer than six tiles.
                refreshFeatureList();
            }

            @Override
            public void onDataFailed() {
                if (isFinishing()) return;
                // On failure the grid is still refreshed. With an empty list it shows only the
                // placeholder, and the edit icon is hidden.
                refreshFeatureList();
            }
        };
        CarSettingDataManager dataManager = CarSettingDataManager.getInstance();
        MMKV mmkv = MMKV.defaultMMKV();
        // requireNonNull throws at once if no default MMKV instance is returned, instead of
        // failing later inside decodeString.
        Objects.requireNonNull(mmkv);
        dataManager.loadCarSettings(false, true, mmkv.decodeString("extra_car_vin"));
    }

    /**
     * Logs the code and message, then shows the message as a toast.
     */
    @Override
    public void onStatusLoadFail(int code, String message) {
        AppLogger.logWithCaller(Log.DEBUG, logTag2, "vehicleStatusSettingFailure: code:" + code + ",msg:" + message);
        showToast2(message);
    }

    /**
     * Wires the back row and the edit icon to their listeners, which receive this page.
     */
    @Override
    public void initData() {
        mVBack.setOnClickListener(new CarSettingMainBackListener(this));
        mIvEditCommon.setOnClickListener(new CarSettingMainEditClickListener(this));
    }

    /**
     * Reads the VIN and login bean from MMKV, loads texts, sets up both RecyclerViews, builds the
     * four list entries and creates both dialogs. featureAdapter and addFeatureItem must exist
     * before the data callback registered in initView reaches refreshFeatureList.
     */
    @Override
    public void parseIntent(Bundle saveInstanceState) {
        permissionHelper = new TipDialogHelper();

        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        carVin = mmkv.decodeString("extra_car_vin");
        // With no VIN, a toast is shown, the data callback is detached and the page closes.
        // finish() only schedules closing, so the setup below still runs.
        if (TextUtils.isEmpty(carVin)) {
            showToastById(2131820952);
            // Stop CarSettingDataManager
            CarSettingDataManager.getInstance().dataCallback = null;
            finish();
        }

        // Load login info
        MMKV loginMmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(loginMmkv);
        // The decoded bean is kept in the inherited loginReturnBean field.
        loginReturnBean = loginMmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);

        // Initialize text resources
        textDisabled = getString(2131820935);
        // textFormat expects two arguments, an enabled or disabled text and a feature title, as
        // showSettingDialog uses it.
        textEnabled = getString(2131820933);
        textFormat = getString(2131820934);
        textHint = getString(2131820936);

        mTvTitle.setText(2131820937);

        // The grid reference is assigned again from findViewById, replacing the bound value before
        // it is configured.
        mRcvViewFeatureCommon = this.findViewById(2131297208);
        // 常用功能网格
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRcvViewFeatureCommon.setLayoutManager(gridLayoutManager);
        // The 10 dp gap is converted to pixels, and the column count of 3 matches the span count
        // of the layout manager.
        mRcvViewFeatureCommon.addItemDecoration(new GridSpacingDecoration(CommonUtils.dpToPx(this, 10.0F), 3));
        // Listener and placeholder are set right after the adapter, before any data load can call
        // refreshFeatureList.
        featureAdapter = new CarSettingMainAdapter(featureList);
        mRcvViewFeatureCommon.setAdapter(featureAdapter);
        featureAdapter.listener = new FeatureListener(this);
        // One placeholder instance is created and reused: refreshFeatureList and onActivityResult
        // add this same object instead of new ones.
        addFeatureItem = new CarSetting();
        addFeatureItem.type = 102;

        // 所有设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvViewHistory.setLayoutManager(linearLayoutManager);
        // Clicks on the four entries go to CarSettingMainCallback, which receives this page.
        CarSettingEntryAdapter carSettingMainAdapter = new CarSettingEntryAdapter(mainItems);
        mRcvViewHistory.setAdapter(carSettingMainAdapter);
        carSettingMainAdapter.listener = new CarSettingMainCallback(this);

        // 构建所有设置列表数据
        MMKV typeMmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(typeMmkv);
        // The vehicle type decides which description the second entry shows, through
        // PhoneNumberRules.isAllowed(vehicleType, 1).
        String vehicleType = typeMmkv.decodeString("extra_car_vehicle_type");

        // The four entries are added in a fixed order, so each one keeps the same position in
        // mainItems.
        CarSettingMainBean bean1 = new CarSettingMainBean();
        bean1.mSettingIcon = 2131231026;
        bean1.mSettingTitle = getString(2131820826);
        bean1.mSettingDes = getString(2131820825);
        mainItems.add(bean1);

        CarSettingMainBean bean2 = new CarSettingMainBean();
        bean2.mSettingIcon = 2131231074;
        bean2.mSettingTitle = getString(2131820892);
        if (PhoneNumberRules.getInstance().isAllowed(vehicleType, 1)) {
            bean2.mSettingDes = getString(2131820888);
        } else {
            bean2.mSettingDes = getString(2131820889);
        }
        mainItems.add(bean2);

        CarSettingMainBean bean3 = new CarSettingMainBean();
        bean3.mSettingIcon = 2131231100;
        bean3.mSettingTitle = getString(2131820907);
        bean3.mSettingDes = getString(2131820906);
        mainItems.add(bean3);

        CarSettingMainBean bean4 = new CarSettingMainBean();
        bean4.mSettingIcon = 2131231088;
        bean4.mSettingTitle = getString(2131820925);
        bean4.mSettingDes = getString(2131820912);
        mainItems.add(bean4);

        // Required because the adapter was attached before mainItems was filled.
        carSettingMainAdapter.notifyDataSetChanged();

        // 弹窗初始化
        settingDialog = new CarSettingDialog(this);
        settingDialog.build();
        settingDialog.dialog.setCancelable(true);
        settingDialog.dialog.setCanceledOnTouchOutside(false);
        // Shared by the 6014 and 6044 confirmations. Each call in showSettingDialog sets new
        // content and replaces its confirmListener.
        confirmDialog = new TipDialog(this);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setDismissVisible(true);
        confirmDialog.setContentIconVisible(true);
        settingDialog.listener = new CarSettingItemListener(this);
    }

    /**
     * The only presenter this page uses, which is why other methods cast presenter to
     * SafetyCodePresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return new SafetyCodePresenter(new CarRequestRepository());
    }

    /**
     * Handles three kinds of return: 100 and 103 retry turning on 6044, 101 replaces the
     * favourites, and 102 resends them. Codes 101 and 102 are handled only when the result is
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Does nothing while Bluetooth is still off. With Bluetooth on and location permission
            // granted, it sends 6044 on. Without permission, it shows the helper's prompt with
            // permissionCallback.
            case 100:
                if (BleUtils.isBluetoothEnabled(getApplicationContext()) && permissionHelper != null) {
                    if (BleUtils.hasLocationPermission(getApplicationContext())) {
                        turnOnSetting();
                    } else {
                        permissionHelper.showConfirm(this, permissionCallback);
                    }
                }
                break;
            // Retries only if location permission has been granted in the meantime.
            case 103:
                if (BleUtils.hasLocationPermission(getApplicationContext())) {
                    turnOnSetting();
                }
                break;
            default:
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        // Example: 4 selected tiles give 5 entries with the placeholder, and the
                        // edit icon shows. 6 or more get no placeholder. An empty or missing
                        // selection leaves only the placeholder, and the icon hides. A missing
                        // Intent changes nothing.
                        case 101:// 选择常用功能
                            if (data != null) {
                                List<CarSetting> selected = (List<CarSetting>) data.getSerializableExtra("extra_car_setting_feature_selected");
                                if (selected != null && selected.size() != 0) {
                                    featureList.clear();
                                    featureList.addAll(selected);
                                    if (featureList.size() < 6) {
                                        featureList.add(addFeatureItem);
                                    }
                                } else {
                                    // 未选择任何常用功能时只保留添加占位项
                                    featureList.clear();
                                    featureList.add(addFeatureItem);
                                }
                                featureAdapter.notifyDataSetChanged();
                                // A size of 1 can only be the lone placeholder, because any
                                // non-empty selection below six also gets the placeholder.
                                mIvEditCommon.setVisibility(featureList.size() == 1 ? View.GONE : View.VISIBLE);
                                saveFeatureList();
                            }
                            break;
                        // Resends the tags of the current featureList as they stand.
                        case 102:// 编辑常用功能
                            saveFeatureList();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * activityContext is set only after super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
    }

    /**
     * Closes every dialog that may still be showing. It also clears the permission helper's
     * listeners, dialog and handler so they stop pointing at this page, all before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        // 清理弹窗（defensive dismiss）
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isDialogShowing()) {
            confirmDialog.dismissDialog();
        }
        if (permissionHelper != null) {
            TipDialog helperDialog = permissionHelper.tipDialog;
            if (helperDialog != null) {
                helperDialog.confirmListener = null;
                helperDialog.cancelListener = null;
                helperDialog.dismissDialog();
            }
            permissionHelper.tipDialog = null;
            permissionHelper.mainHandler = null;
        }
        if (safetyCodeDialog != null) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
        super.onDestroy();
    }

    /**
     * Detaches the data callback on back, so a load that finishes later is not delivered to this
     * page. The key is still passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键时解除数据回调
            CarSettingDataManager.getInstance().dataCallback = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Retries turning on 6044 for request 103 once location permission is present. Other request
     * codes only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 103) {
            // 权限结果 — 重试
            if (BleUtils.hasLocationPermission(this)) {
                turnOnSetting();
            }
        }
    }

    /**
     * 常用功能列表数据加载完成后，刷新列表视图。
     * <p>
     * 不足 6 项时末尾添加一个"添加"占位项（type=102）。
     */
    public final void refreshFeatureList() {
        // Adds the placeholder without checking whether it is already there. Example: 5 loaded
        // tiles become 6 entries, while 6 tiles get none.
        if (featureList.size() < 6) {
            featureList.add(addFeatureItem);
        }
        featureAdapter.notifyDataSetChanged();
        // Guarded because the edit icon's binding is checked here before use.
        if (mIvEditCommon != null) {
            mIvEditCommon.setVisibility(featureList.size() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 根据功能类型填充选项并显示设置弹窗；6014、6044 显示确认弹窗。
     */
    public final void showSettingDialog(int index) {
        // index must be valid in featureList. The tile's tag picks one branch, and an unknown tag
        // shows nothing.
        int action = featureList.get(index).tag;

        if (action == 6048) {
            // The pending mode starts from the confirmed one. Titles are 10, 20 and 30 followed by
            // a unit string, so i = 1 gives "20" plus that string.
            int currentStatus = pendingMode6048 = selectedMode6048;
            secondItems.clear();
            for (int i = 0; i < 3; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                second.mTitle = ((1 + i) * 10) + getString(2131820846);
                second.mType = 204;
                second.isSelected = currentStatus == i;
                second.mAlpha = 0.3f;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820847);
            settingDialog.mTvSettingNote.setText(2131820848);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedMode6048);
            // The dialog's switch takes the confirmed 6048 flag, not the pending one.
            settingDialog.applySwitchState(isModeEnabled);
            settingDialog.setSwitchVisible(false);
            settingDialog.setPhotoVisible(true);
            settingDialog.setRingVisible(true);
            settingDialog.setBuyVisible(true);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        } else if (action == 6049) {
            dialogMode = -101;
            // dialogMode is reset to the default and the pending timer is seeded. Four titles come
            // from separate strings in the order 0 to 3.
            int currentStatus = pendingTimer6049 = selectedTimer6049;
            secondItems.clear();
            for (int i = 0; i < 4; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                second.mTitle = i == 0 ? getString(2131820864) :
                               i == 1 ? getString(2131820860) :
                               i == 2 ? getString(2131820862) :
                               getString(2131820861);
                second.mType = 204;
                second.isSelected = currentStatus == i;
                second.mAlpha = 0.3f;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820857);
            settingDialog.mTvSettingNote.setText(2131820859);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedTimer6049);
            settingDialog.applySwitchState(isTimerEnabled);
            settingDialog.setSwitchVisible(false);
            settingDialog.setPhotoVisible(false);
            settingDialog.mIvSettingPhoto.setImageResource(2131231536);
            settingDialog.setRingVisible(true);
            settingDialog.setBuyVisible(true);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        } else if (action == 6060) {
            // Option 0 uses a plain title with type 204. Options 1 to 3 append their index and use
            // type 205, so i = 2 gives the title string plus "2".
            int currentStatus = selectedOption6060;
            secondItems.clear();
            for (int i = 0; i < 4; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                if (i == 0) {
                    second.mTitle = getString(2131820895);
                    second.mType = 204;
                } else {
                    second.mTitle = getString(2131820896) + i;
                    second.mType = 205;
                }
                second.isSelected = currentStatus == i;
                second.mAlpha = 1.0f;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820929);
            settingDialog.mTvSettingNote.setText(2131820845);
            settingDialog.applySwitchState(true);
            settingDialog.setSwitchVisible(true);
            settingDialog.setPhotoVisible(false);
            settingDialog.mIvSettingPhoto.setImageResource(2131231127);
            settingDialog.setRingVisible(true);
            settingDialog.setBuyVisible(false);
            settingDialog.mTvBuy.setText(2131820893);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedOption6060);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        } else if (action == 6064) {
            // Indexes run 0 to 2 but titles are numbered 1 to 3, so i = 0 is shown as the title
            // string plus "1". Every item carries mTag 5.
            int currentStatus = selectedOption6064;
            pendingOption6064 = currentStatus;
            secondItems.clear();
            for (int i = 0; i < 3; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                second.mTitle = getString(2131820871) + (i + 1);
                second.mType = 205;
                second.isSelected = currentStatus == i;
                second.mAlpha = 1.0f;
                second.mTag = 5;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820867);
            settingDialog.mTvSettingNote.setText(2131820870);
            settingDialog.setSwitchVisible(true);
            settingDialog.setPhotoVisible(true);
            settingDialog.setRingVisible(false);
            settingDialog.setBuyVisible(false);
            settingDialog.mTvBuy.setText(2131820868);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedOption6064);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        } else if (action == 6014) {
            // Sends the opposite of the current state: on sends "0" and off sends "1". The message
            // uses textEnabled when on. The request is sent only if the user confirms, through
            // CarSettingSelectListener with 1 and 5.
            dialogMode = -101;
            ArrayList<VehicleSettingBean> params = new ArrayList<>();
            VehicleSettingBean set = new VehicleSettingBean();
            set.mValue = String.valueOf(isLightOn ? 0 : 1);
            set.mType = String.valueOf(6014);
            confirmDialog.setContent(String.format(textFormat, isLightOn ? textEnabled : textDisabled, getString(2131820865)));
            params.add(set);
            if (confirmDialog != null) {
                confirmDialog.confirmListener = new CarSettingSelectListener(this, 1, 5, params);
                if (!confirmDialog.isDialogShowing()) {
                    confirmDialog.showDialog();
                }
            }
        } else if (action == 6044) {
            dialogMode = -101;
            // Turning 6044 on first goes through permissionHelper.checkNetworkAndShow. The
            // confirmation appears only when it returns 1, and its listener leads towards
            // turnOnSetting.
            if (!isSwitchOn) {
                int networkStatus = permissionHelper.checkNetworkAndShow(this, permissionCallback);
                if (networkStatus == 1) {
                    if (confirmDialog != null) {
                        confirmDialog.setContent(String.format(textFormat, textDisabled, getString(2131820839)));
                        confirmDialog.confirmListener = new CarSettingMainConfirmListener(this);
                        if (!confirmDialog.isDialogShowing()) {
                            confirmDialog.showDialog();
                        }
                    }
                }
            } else {
                // Turning 6044 off sends value 0 through CarSettingSaveListener with the same 1
                // and 10 that turnOnSetting uses.
                ArrayList<VehicleSettingBean> params = new ArrayList<>();
                VehicleSettingBean set = new VehicleSettingBean();
                set.mValue = String.valueOf(0);
                set.mType = String.valueOf(6044);
                params.add(set);
                if (confirmDialog != null) {
                    confirmDialog.setContent(String.format(textFormat, textEnabled, getString(2131820839)));
                    confirmDialog.confirmListener = new CarSettingSaveListener(this, 1, 10, params);
                    if (!confirmDialog.isDialogShowing()) {
                        confirmDialog.showDialog();
                    }
                }
            }
        } else if (action == 6050) {
            // Four options with the number first, so i = 3 gives "3" plus a unit string. The
            // pending value starts from the confirmed one.
            int currentStatus = selectedValue6050;
            pendingValue6050 = currentStatus;
            secondItems.clear();
            for (int i = 0; i < 4; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                second.mTitle = i + getString(2131820834);
                second.mType = 204;
                second.isSelected = currentStatus == i;
                second.mAlpha = 1.0f;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820830);
            settingDialog.mTvSettingNote.setText(2131820831);
            settingDialog.mIvSettingPhoto.setAlpha(1.0f);
            settingDialog.setSwitchVisible(true);
            settingDialog.setPhotoVisible(false);
            settingDialog.mIvSettingPhoto.setImageResource(2131231003);
            settingDialog.setRingVisible(true);
            settingDialog.setBuyVisible(true);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedValue6050);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        } else if (action == 6046) {
            // Follows the 6048 scheme: three options titled 10, 20 and 30 with a unit string, with
            // pending seeded from the confirmed level.
            int currentStatus = pendingLevel6046 = selectedLevel6046;
            secondItems.clear();
            for (int i = 0; i < 3; i++) {
                CarSettingSecondBean second = new CarSettingSecondBean();
                second.mTitle = ((1 + i) * 10) + getString(2131820903);
                second.mType = 204;
                second.isSelected = currentStatus == i;
                second.mAlpha = 0.3f;
                secondItems.add(second);
            }
            settingDialog.mTvSettingTitle.setText(2131820900);
            settingDialog.mTvSettingNote.setText(2131820901);
            settingDialog.dialog.setCanceledOnTouchOutside(true);
            settingDialog.setItems(secondItems, selectedLevel6046);
            settingDialog.applySwitchState(isLevelEnabled);
            settingDialog.setSwitchVisible(false);
            settingDialog.setPhotoVisible(false);
            settingDialog.mIvSettingPhoto.setImageResource(2131231094);
            settingDialog.setRingVisible(true);
            settingDialog.setBuyVisible(true);
            if (settingDialog != null && !settingDialog.isShowing()) {
                settingDialog.dialog.show();
            }
        }
    }

    /**
     * 将常用功能的 tag 以逗号拼接后提交。
     */
    public final void saveFeatureList() {
        // Joins every tag in featureList order, including the placeholder's when it is present.
        // Example: tags 6050 and 6046 give "6050,6046", one tile gives no comma, and an empty list
        // gives "".
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < featureList.size(); i++) {
            str.append(featureList.get(i).tag);
            if (i != featureList.size() - 1) {
                str.append(",");
            }
        }
        ((SafetyCodePresenter) presenter).loadVehicleStatus(carVin, 5, 3, str.toString());
    }

    /**
     * 发送 6044 值为 1 的设置指令。
     */
    public final void turnOnSetting() {
        // Builds a one-item list setting 6044 to 1 and sends it as JSON through
        // sendVehicleSetting. It is reached once Bluetooth and location permission allow it.
        ArrayList<VehicleSettingBean> params = new ArrayList<>();
        VehicleSettingBean set = new VehicleSettingBean();
        set.mValue = String.valueOf(1);
        set.mType = String.valueOf(6044);
        params.add(set);
        sendVehicleSetting(1, 10, JsonUtils.toJson(params));
    }

    @Override
    public int getLayoutId() {
        return 2131492905;
    }

    /**
     * Does nothing, because each click is handled by the listeners set in initData and
     * parseIntent.
     */
    @Override
    public void onSingleClick(View view) {
    }

}
