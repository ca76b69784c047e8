/*
 * Drives the car tab. loadCarList asks the presenter for the active car and the control code.
 * showCarInfo then stores carInfo and vin, inflates the main layout from its ViewStub, and sends
 * the status, OTA, monthly travel, to-do and SIM requests. A control tap runs onFunctionClick,
 * then the optional Bluetooth prompt, then checkSafetyCodeAndControl, then sendControlCommand,
 * which sets isBusy, blinks the icon and starts the countdown. The result arrives either from the
 * key as a CmdResultBean event or from the backend through showHint or onLoadFail, and every path
 * ends in finishControl. handleSafetyCodeConfirm, currentItemTag and isBusy describe the one
 * command in flight, and EventBus events for login, logout, Bluetooth state and push messages
 * update the same fields on the main thread.
 */
package com.syvato.toc.car.fragment;

import car.ui.listener.vehiclehealth.HealthOpenClickListener;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.CarOTAInfoBean;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.CarParkReturnBean;
import com.syvato.toc.common.bean.CmdResultBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.common.bean.LogoutBean;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.bean.TodoInfo;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;
import com.syvato.toc.common.bean.VehicleControlBean;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.base.BaseFragment;
import app.car.callback.CarDetailView;
import app.car.favorite.CarSettingItem;
import app.car.setting.adapter.CarInfoAdapter;
import car.fragment.action.CarItemClickListener;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.JsonUtils;
import app.common.LocationPermissionHelper;
import app.http.api.HttpManager;
import app.main.core.car.CarFragmentUtils;
import app.vehicle.presenter.CarInfoPresenter2;
import app.vehicle.presenter.ControlCodeCallback;
import app.vehicle.presenter.OtaInfoCallback;
import app.vehicle.presenter.ResultStringCallback;
import app.vehicle.presenter.TravelRecordCallback;
import app.vehicle.presenter.TravelRecordsCallback;
import app.vehicle.presenter.VehicleCommandCallback;
import butterknife.BindView;
import car.fragment.action.BluetoothClickListener;
import car.fragment.action.BluetoothEnableResultCallback;
import car.fragment.action.CancelDialogListener;
import car.fragment.action.CancelSosMsgClickListener;
import car.fragment.action.CloseDialogClickListener;
import car.fragment.action.CodeSafetyDialogListener;
import car.fragment.action.ConstraintLayoutClickListener;
import car.fragment.action.CountdownMapper;
import car.fragment.action.CountdownSubscriber;
import car.fragment.action.FragmentHolder;
import app.push.PushEntry;
import app.push.PushNotifier;
import car.fragment.action.DeleteTodoConfirmListener;
import car.fragment.action.DeleteTodoDialogListener;
import car.fragment.action.DismissDialogClickListener;
import car.fragment.action.GeocodeListener;
import car.fragment.action.HideViewClickListener;
import car.fragment.action.LocationRefreshRunnable;
import car.fragment.action.MoreFeaturesClickListener;
import car.fragment.action.NoteClickListener;
import car.fragment.action.NoteOpen1ClickListener;
import car.fragment.action.NoteOpen2ClickListener;
import car.fragment.action.NullCheckPredicate;
import car.fragment.action.PermissionDialogListener;
import car.fragment.action.RefreshListener;
import car.fragment.action.RefreshTimerConsumer;
import car.fragment.action.RideHistoryClickListener;
import car.fragment.action.ReloginClickListener;
import car.fragment.action.SafetyCodeConfirmListener;
import car.fragment.action.UpgradeClickListener;
import car.fragment.action.CameraEntryClickListener;
import car.fragment.action.NfcEntryClickListener;
import car.fragment.action.ScanClickListener;
import car.fragment.action.ScanGarageClickListener;
import car.fragment.action.SetDefaultCarClickListener;
import car.fragment.action.SosTipFinishRunnable;
import car.fragment.action.SosCountdownAltClickListener;
import car.fragment.action.SosCountdownClickListener;
import car.fragment.action.ToggleSelectedClickListener;
import car.fragment.action.VehicleInfoClickListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import vehicle.account.RelativesRepository;

/**
 * 车辆首页（MainActivity的第一个标签页）
 * <p>
 * Shows the logged-in user's active car: battery, lock state, where it stands (reverse geocoded)
 * and this month's riding, the OTA banner, and the control grid (unlock, lock, find, seat bucket,
 * and with "more features" seat heating and guard). A control goes over the Bluetooth key when it
 * is connected, else to the backend behind the safety code. The user's to-dos (SOS alarms, default
 * car requests, notices) come up as dialogs. Logged out or without a car, the tab offers log-in or
 * binding instead.
 */
public class CarFragment extends BaseFragment<CarInfoPresenter2> implements CarDetailView {

    public static final String TAG = "CarFragment";

    /** Whether the grid shows all functions ("more features"); shared by every instance. */
    public static boolean isVehicleTypeChanged = false;

    /** Functions of the grid (CarSettingItem.sortIndex); 1 to 4 are also the Bluetooth key's control ids. */
    public static final int FUNCTION_UNLOCK = 1;
    public static final int FUNCTION_LOCK = 2;
    public static final int FUNCTION_FIND = 3;
    public static final int FUNCTION_SEAT_BUCKET = 4;
    public static final int FUNCTION_SEAT_HEATING = 5;
    /**
     * FUNCTION_GUARD has the same value, 20, as COMMAND_GUARD_OFF. functionOf maps both guard
     * commands to 20, so the view tag and the off command coincide.
     */
    public static final int FUNCTION_GUARD = 20;

    /** Seat heating commands (the key's control ids, and the function types of the level notes). */
    public static final int COMMAND_HEAT_OFF = 10;
    public static final int COMMAND_HEAT_LEVEL1 = 11;
    public static final int COMMAND_HEAT_LEVEL2 = 12;
    /** Guard commands: network only, sent as setting 6053 of message 8. */
    public static final int COMMAND_GUARD_OFF = 20;
    public static final int COMMAND_GUARD_ON = 21;

    /** Remote control message: service 1, message = command id (guard: 8 with its setting). */
    public static final int CONTROL_SID = 1;
    /**
     * Guard commands are not sent under their own id. sendControlCommand replaces the message id
     * with 8 and adds the setting as parameters.
     */
    public static final int CONTROL_MID_GUARD = 8;

    /** Status items read for the tab: position, battery, lock, seat bucket, seat heating, guard. */
    public static final String STATUS_CODES = "10000,10051,6005,6006,6007,6053";

    /** To-do types: an SOS alarm of the car, a request to make a car the default one; others are notices. */
    public static final String TODO_TYPE_SOS = "1";
    public static final String TODO_TYPE_DEFAULT_CAR = "2";

    @BindView(R.id.vs_main_binding)
    public ViewStub mVsMainBinding;
    @BindView(R.id.vs_main_container)
    public ViewStub mVsMain;
    @BindView(R.id.status_bar_view)
    public View mStatusBarView;

    /**
     * Inflated from mVsMain on the first showMainView and null until then. The view fields from
     * refreshLayout to moreFeaturesButton are set together with it.
     */
    public View mainView;
    /**
     * Inflated from mVsMainBinding on the first showBindingView. This view and mainView are shown
     * alternately, never both.
     */
    public View bindingView;
    public TextView bindingTipText;
    public TextView bindingButton;
    public SmartRefreshLayout refreshLayout;
    public TextView carNameText;
    public ImageView vehicleTypeIcon;
    public ImageView bluetoothIcon;
    public ImageView scanIcon;
    public View otaLayout;
    public ImageView otaCloseIcon;
    public TextView batteryText;
    public TextView lockStatusText;
    public TextView travelText;
    public TextView locationZoneText;
    public TextView locationAddressText;
    public GridLayout functionGrid;
    public TextView moreFeaturesButton;
    /**
     * The selectable mark inside the Bluetooth prompt, null until that dialog is first built. Once
     * it is selected, onFunctionClick no longer shows the prompt.
     */
    public ImageView ivSelect;

    public CarInfo carInfo;
    /**
     * Replaced, not mutated, by showCarsWithFlag and showCarPage, which is why showCarSelectDialog
     * passes it to the adapter on every show.
     */
    public List<CarInfo> carInfoList = new ArrayList<>();
    public String vin;
    /**
     * The last status read. buildFunctionList derives every status text from it, and null means
     * every state is unknown.
     */
    public VehicleStatusReturnBean vehicleStatus;
    /**
     * The list order is the grid order, so an index here is also a grid position, as used by the
     * click listeners, pendingPosition and controlItemPosition.
     */
    public final ArrayList<CarSettingItem> functionList = new ArrayList<>();

    public Dialog carSelectDialog;
    public PushNotifier pushNotifier;
    public CarInfoAdapter carListAdapter;
    public SafetyCodeDialog safetyCodeDialog;
    public AlertDialog bluetoothTipDialog;
    public TipDialog sosTipDialog;
    /**
     * Keyed by to-do id so a later to-do answer does not open a second dialog while one for the
     * same id is still showing.
     */
    public final Map<Long, TipDialog> todoDialogs = new HashMap<>();
    /** To-dos acted on here, not shown again by an answer that left before the backend closed them. */
    public final Set<Long> handledTodos = new HashSet<>();
    public LocationPermissionHelper locationPermissionHelper;
    public GeocodeSearch geocodeSearch;
    /**
     * Registered in onCreate; the result of the Bluetooth enable request goes to
     * BluetoothEnableResultCallback.
     */
    public ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    /**
     * Held so a running timer or poll can be disposed when it is restarted and in onDestroy.
     */
    public Disposable countdownDisposable;
    public Disposable sosDisposable;
    public Disposable todoDisposable;
    public Disposable repeatQueryDisposable;

    /** The to-do last acted on. */
    public long todoId;
    /** Grid position and function type of the control waiting for the Bluetooth prompt or the safety code. */
    public int pendingPosition = -1;
    /**
     * -1 for a plain function tap, or 10 to 12 for a tapped seat heating level.
     */
    public int pendingType = -1;
    public int controlItemPosition = -1;
    /** The command waiting for the safety code, then in flight. */
    public int handleSafetyCodeConfirm;
    /** The function (view tag) whose command is in flight. */
    public int currentItemTag;
    /** A command is in flight. */
    public boolean isBusy;
    /** The user asked for the Bluetooth connection (icon or prompt), so its outcome is told. */
    public boolean isManualConnect;
    /** The Bluetooth enable request came from the icon, not from a control's prompt. */
    public boolean isEnableFromIcon;
    public boolean isBleConnected;
    public boolean isBackground;
    /** No unlock has succeeded yet since the tab opened. */
    public boolean isFirstUnlock = true;
    /** The seat heating level picked on a note, shown once its command is through. */
    public String heatingStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registered before the fragment starts, as the Activity Result API requires
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new BluetoothEnableResultCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
    }

    @Override
    public CarInfoPresenter2 createPresenter() {
        return new CarInfoPresenter2(new RelativesRepository());
    }

    @Override
    public void initView() {
        // The spacer view is given the status bar's height, so the content starts below the bar.
        mStatusBarView.getLayoutParams().height = CommonUtils.getStatusBarHeight(activity);
        safetyCodeDialog = new SafetyCodeDialog(activity);
        locationPermissionHelper = new LocationPermissionHelper();
        locationPermissionHelper.init(activity);
        geocodeSearch = new GeocodeSearch(activity);
        // The reverse geocoding that showVehicleStatus starts delivers its result to
        // GeocodeListener.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
    }

    @Override
    public void initData() {
        // registerIfAbsent avoids the exception EventBus throws when the same subscriber registers
        // a second time.
        CommonUtils.registerIfAbsent(this);
    }

    @Override
    public void lazyLoad(Boolean isFirstLoad) {
        // On the first visit, or when no car was loaded last time, the car is read from scratch;
        // otherwise only the status and OTA state are refreshed.
        if (isFirstLoad || carInfo == null) {
            loadCarList();
        } else {
            // back on the tab: the car's status and OTA state again
            rootView.post(new LocationRefreshRunnable(this));
        }
    }

    @Override
    public void onViewClick(View view) {
    }

    /** Reads the user's active car (or shows the log-in / binding prompt). */
    public void loadCarList() {
        // Logged out: no request is sent, and the log-in prompt is shown instead.
        if (!isLoggedIn()) {
            showBindingView();
            return;
        }
        // fetchCarInfo answers through showCarInfo or onDetailFail. The control code's salt is
        // later saved by showControlCode, and checkSafetyCodeAndControl looks for it.
        presenter.fetchCarInfo(getUserInfo().mUserId);
        presenter.subscribe(HttpManager.createApiService().getControlCode(getUserInfo().mUserId), new ControlCodeCallback(presenter));
    }

    public void requestVehicleStatus() {
        // Without a vin there is no car to ask about.
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        presenter.fetchVehicleStatus(vin, 5, 6, STATUS_CODES);
    }

    public void requestOtaInfo() {
        LoginReturnBean login = getLoginInfo();
        if (TextUtils.isEmpty(vin) || login == null) {
            return;
        }
        // The answer is handled by showOtaInfo, while failures only reach the log through
        // onPageFail.
        presenter.subscribe(HttpManager.createApiService().getOtaState(login.mAccessToken, vin), new OtaInfoCallback(presenter));
    }

    public void getTodoInfo() {
        LoginReturnBean login = getLoginInfo();
        if (login == null || login.mUserInfo == null) {
            return;
        }
        // The remaining to-dos come back through showTodoList.
        presenter.subscribe(HttpManager.getHttpService().getTodoInfo(login.mAccessToken, login.mUserInfo.mUserId), new TravelRecordsCallback(presenter));
    }

    /** Marks the to-do done; the answer holds the user's remaining to-dos. */
    public void editTodoInfo(long id) {
        LoginReturnBean login = getLoginInfo();
        if (login == null) {
            AppLogger.log(0, TAG, "editTodoInfo access_token is null");
            return;
        }
        // Remembered for onPageError, which adds it to handledTodos once the SOS cancel is
        // answered.
        todoId = id;
        // Added before the request, so a to-do answer arriving in the meantime already skips this
        // id in showTodoList.
        handledTodos.add(id);
        presenter.subscribe(HttpManager.getHttpService().editTodoInfo(login.mAccessToken, String.valueOf(id), "1"), new TravelRecordCallback(presenter));
    }

    // ---- views ----

    public void showMainView() {
        // Inflated only once, because a ViewStub can inflate a single time and throws on a second
        // call. Later calls only switch visibility.
        if (mainView == null) {
            mainView = mVsMain.inflate();
            refreshLayout = mainView.findViewById(R.id.srl_car);
            carNameText = mainView.findViewById(R.id.tv_car_name);
            vehicleTypeIcon = mainView.findViewById(R.id.iv_vehicle_type);
            bluetoothIcon = mainView.findViewById(R.id.iv_bluetooth);
            scanIcon = mainView.findViewById(R.id.iv_scan);
            otaLayout = mainView.findViewById(R.id.ll_ota);
            otaCloseIcon = mainView.findViewById(R.id.iv_ota_close);
            batteryText = mainView.findViewById(R.id.tv_battery);
            lockStatusText = mainView.findViewById(R.id.tv_lock_status);
            travelText = mainView.findViewById(R.id.tv_travel_month);
            locationZoneText = mainView.findViewById(R.id.tv_location_zone);
            locationAddressText = mainView.findViewById(R.id.tv_location_address);
            functionGrid = mainView.findViewById(R.id.gl_function);
            moreFeaturesButton = mainView.findViewById(R.id.tv_more_features);
            carNameText.setOnClickListener(new VehicleInfoClickListener(this));
            bluetoothIcon.setOnClickListener(new BluetoothClickListener(this));
            scanIcon.setOnClickListener(new ScanClickListener(this));
            otaCloseIcon.setOnClickListener(new HideViewClickListener(this));
            otaLayout.setOnClickListener(new UpgradeClickListener(this));
            moreFeaturesButton.setOnClickListener(new MoreFeaturesClickListener(this));
            batteryText.setOnClickListener(new HealthOpenClickListener(this));
            mainView.findViewById(R.id.tv_camera_entry).setOnClickListener(new CameraEntryClickListener(this));
            mainView.findViewById(R.id.tv_nfc_entry).setOnClickListener(new NfcEntryClickListener(this));
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            travelText.setOnClickListener(new RideHistoryClickListener(this));
            mainView.findViewById(R.id.ll_location).setOnClickListener(new SosCountdownClickListener(this));
            mainView.findViewById(R.id.tv_map_entry).setOnClickListener(new SosCountdownAltClickListener(this));
        }
        // Showing the main view hides the binding view, so the two never show together.
        mainView.setVisibility(View.VISIBLE);
        if (bindingView != null) {
            bindingView.setVisibility(View.GONE);
        }
    }

    /** Logged out: log in again; logged in without a car: scan to bind one. */
    public void showBindingView() {
        // Inflated once, like the main view; later calls only refresh the texts and the button's
        // listener.
        if (bindingView == null) {
            bindingView = mVsMainBinding.inflate();
            bindingTipText = bindingView.findViewById(R.id.tv_binding_tip);
            bindingButton = bindingView.findViewById(R.id.btn_binding);
        }
        // The prompt depends only on the log-in state: when called with a logged-in user, it
        // assumes there is no car.
        if (isLoggedIn()) {
            bindingTipText.setText(R.string.car_no_car);
            bindingButton.setText(R.string.car_scan_to_bind);
            // Each call sets the listener for the current state and replaces the one for the other
            // state.
            bindingButton.setOnClickListener(new ScanClickListener(this));
        } else {
            bindingTipText.setText(R.string.car_not_logged_in);
            bindingButton.setText(R.string.car_login_now);
            bindingButton.setOnClickListener(ReloginClickListener.INSTANCE);
        }
        bindingView.setVisibility(View.VISIBLE);
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
    }

    public void showToastOnUiThread(String message) {
        if (getActivity() != null) {
            // The toast is posted to the UI thread. Once the fragment is detached, getActivity()
            // is null and nothing is shown.
            getActivity().runOnUiThread(() -> showToast(message));
        }
    }

    public boolean hasSeatHeating() {
        // False until a car is loaded.
        return carInfo != null && carInfo.hasSeatHeating;
    }

    /** The status item's value, without the escaping the backend leaves in it; null when absent. */
    public static String statusValue(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        // Backslashes are removed, so a backslash followed by 1 becomes "1". A value made only of
        // backslashes ends up empty and is returned as null.
        String value = raw.replace("\\", "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    public String lockStatusOf(VehicleStatusReturnBean status) {
        String value = status == null ? null : statusValue(status.statusCode6005);
        // A missing 6005 shows as unknown instead of locked or unlocked.
        if (value == null) {
            return getString(R.string.car_lock_unknown);
        }
        // "1" means locked; any other present value, such as "0" or "2", reads as unlocked.
        return getString("1".equals(value) ? R.string.car_locked : R.string.car_unlocked);
    }

    public String heatingStatusOf(VehicleStatusReturnBean status) {
        String value = status == null ? null : statusValue(status.statusCode6007);
        // "1" maps to level 1 and "2" to level 2; anything else, including a missing value, maps
        // to off.
        if ("1".equals(value)) {
            return getString(R.string.car_heating_level1);
        }
        return getString("2".equals(value) ? R.string.car_heating_level2 : R.string.car_heating_off);
    }

    /** Whether the function is in its "on" state (unlocked, seat bucket open, heating or guard on). */
    public boolean isFunctionOn(CarSettingItem item) {
        // The state is judged from the displayed, localized status text, so it always matches what
        // the grid shows.
        switch (item.sortIndex) {
            case FUNCTION_UNLOCK:
            case FUNCTION_LOCK:
                // Unlock and lock share the lock status text, so both count as on while the car is
                // unlocked.
                return getString(R.string.car_unlocked).equals(item.statusText);
            case FUNCTION_SEAT_BUCKET:
                return getString(R.string.car_bucket_open).equals(item.statusText);
            case FUNCTION_SEAT_HEATING:
                // Any text other than off counts as on, so both heating levels do.
                return !getString(R.string.car_heating_off).equals(item.statusText);
            case FUNCTION_GUARD:
                return getString(R.string.car_guard_on).equals(item.statusText);
            // Find has no state and is never on.
            default:
                return false;
        }
    }

    /** The grid's functions: the basic four, and with all features seat heating (if fitted) and guard. */
    public void buildFunctionList(boolean allFeatures) {
        VehicleStatusReturnBean status = vehicleStatus;
        String lockStatus = lockStatusOf(status);
        String bucket = status == null ? null : statusValue(status.statusCode6006);
        String guard = status == null ? null : statusValue(status.statusCode6053);
        // The list is rebuilt from scratch. Grid positions held elsewhere refer to the new order
        // only after refreshFunctionGrid runs.
        functionList.clear();
        functionList.add(new CarSettingItem(FUNCTION_UNLOCK, getString(R.string.car_fn_unlock), R.drawable.command_unlock, R.drawable.command_unlock, lockStatus));
        functionList.add(new CarSettingItem(FUNCTION_LOCK, getString(R.string.car_fn_lock), R.drawable.command_lock, R.drawable.command_lock, lockStatus));
        functionList.add(new CarSettingItem(FUNCTION_FIND, getString(R.string.car_fn_find), R.drawable.command_whistle, R.drawable.command_whistle, ""));
        // The bucket is open only for "1"; a missing value reads as closed.
        functionList.add(new CarSettingItem(FUNCTION_SEAT_BUCKET, getString(R.string.car_fn_seat_bucket), R.drawable.car_fn_bucket_open, R.drawable.car_fn_bucket_closed,
                getString("1".equals(bucket) ? R.string.car_bucket_open : R.string.car_bucket_closed)));
        if (allFeatures) {
            // Seat heating appears only with all features on and a fitted car. Without it, guard
            // moves from position 5 to 4.
            if (hasSeatHeating()) {
                functionList.add(new CarSettingItem(FUNCTION_SEAT_HEATING, getString(R.string.car_fn_seat_heating), R.drawable.command_open_heating, R.drawable.command_close_heating, heatingStatusOf(status)));
            }
            // Guard is on for any present value except "0"; a missing value reads as off.
            functionList.add(new CarSettingItem(FUNCTION_GUARD, getString(R.string.car_fn_guard), R.drawable.car_fn_guard_open, R.drawable.command_close_guard,
                    getString(guard != null && !"0".equals(guard) ? R.string.car_guard_on : R.string.car_guard_off)));
        }
    }

    public void refreshFunctionGrid() {
        // There is nothing to draw before the main view is inflated.
        if (functionGrid == null) {
            return;
        }
        // Cell views are rebuilt on every call. Each new view is tagged with its function type, so
        // iconOf can find it with findViewWithTag.
        functionGrid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < functionList.size(); i++) {
            CarSettingItem item = functionList.get(i);
            View view = inflater.inflate(R.layout.item_car_function, functionGrid, false);
            view.setTag(item.sortIndex);
            ((ImageView) view.findViewById(R.id.iv_function_icon)).setImageResource(isFunctionOn(item) ? item.iconOpened : item.iconClosed);
            ((TextView) view.findViewById(R.id.tv_function_name)).setText(item.label);
            ((TextView) view.findViewById(R.id.tv_function_status)).setText(item.statusText);
            // The listener holds index i, which stays valid only as long as functionList keeps
            // this order.
            view.setOnClickListener(new ConstraintLayoutClickListener(this, i));
            // Only the seat heating cell shows the three level notes, and a note is marked
            // selected when it matches the current status text.
            if (item.sortIndex == FUNCTION_SEAT_HEATING) {
                view.findViewById(R.id.ll_function_notes).setVisibility(View.VISIBLE);
                TextView off = view.findViewById(R.id.tv_note);
                TextView level1 = view.findViewById(R.id.tv_note_open1);
                TextView level2 = view.findViewById(R.id.tv_note_open2);
                off.setSelected(getString(R.string.car_heating_off).equals(item.statusText));
                level1.setSelected(getString(R.string.car_heating_level1).equals(item.statusText));
                level2.setSelected(getString(R.string.car_heating_level2).equals(item.statusText));
                off.setOnClickListener(new NoteClickListener(this, i, item));
                level1.setOnClickListener(new NoteOpen1ClickListener(this, i, item));
                level2.setOnClickListener(new NoteOpen2ClickListener(this, i, item));
            }
            functionGrid.addView(view);
        }
        if (moreFeaturesButton != null) {
            // The button follows the shared isVehicleTypeChanged flag, so its label and the grid's
            // extra functions stay in step.
            moreFeaturesButton.setSelected(isVehicleTypeChanged);
            moreFeaturesButton.setText(isVehicleTypeChanged ? R.string.car_less_features : R.string.car_more_features);
        }
    }

    // ---- remote control ----

    /**
     * A tap on a function (type -1) or on a seat heating level (10 to 12). With checkBluetooth, a
     * car with a Bluetooth key first offers to switch Bluetooth on when it is off.
     */
    public void onFunctionClick(int position, int type, boolean checkBluetooth) {
        // Taps are ignored while a command is in flight, before a car is loaded, or when the
        // position is stale.
        if (isBusy || carInfo == null || position < 0 || position >= functionList.size()) {
            return;
        }
        CarSettingItem item = functionList.get(position);
        // unlocking an unlocked car (or locking a locked one) only tells so
        if (type == -1 && ((item.sortIndex == FUNCTION_UNLOCK && isFunctionOn(item))
                || (item.sortIndex == FUNCTION_LOCK && getString(R.string.car_locked).equals(item.statusText)))) {
            CarFragmentUtils.showStatusToast(this, 4, true, item.statusText, false);
            return;
        }
        // This runs for every accepted tap, before the Bluetooth and safety code checks.
        CarFragmentUtils.sendSeatLevelCommand(getContext(), type);
        // Kept for whichever path resumes this control after the Bluetooth prompt is answered.
        pendingPosition = position;
        pendingType = type;
        controlItemPosition = position;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The prompt shows only when every condition holds: a check is asked for, the key is not
        // connected, the car has a Bluetooth MAC, an adapter exists and is off, and the prompt's
        // mark is not selected. For example, with Bluetooth on but the key not yet connected,
        // there is no prompt and the command goes by network.
        if (checkBluetooth && !isBleConnected && !TextUtils.isEmpty(carInfo.btnMac) && adapter != null && !adapter.isEnabled()
                && (ivSelect == null || !ivSelect.isSelected())) {
            showBluetoothTipDialog();
            return;
        }
        checkSafetyCodeAndControl(position);
    }

    public void showBluetoothTipDialog() {
        // Built once, so ivSelect keeps its selected state between showings.
        if (bluetoothTipDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ble_tip, null);
            ivSelect = view.findViewById(R.id.iv_select);
            view.findViewById(R.id.ll_ble_tip_select).setOnClickListener(new ToggleSelectedClickListener(this));
            bluetoothTipDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.car_ble_tip_title)
                    .setView(view)
                    .setPositiveButton(R.string.car_ble_open, (dialog, which) -> {
                        // Setting isManualConnect makes onBleStatus show a toast with the outcome,
                        // and clearing isEnableFromIcon marks the enable request as coming from
                        // this prompt.
                        isManualConnect = true;
                        isEnableFromIcon = false;
                        bluetoothEnableLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    })
                    .setNegativeButton(R.string.car_use_network, new CancelDialogListener(this))
                    .create();
        }
        bluetoothTipDialog.show();
    }

    /** The command of a function tap (type -1) or of a seat heating level (type 10 to 12). */
    public int commandOf(CarSettingItem item, int type) {
        // A tapped level always sends that level, whatever the current state.
        if (type == COMMAND_HEAT_OFF || type == COMMAND_HEAT_LEVEL1 || type == COMMAND_HEAT_LEVEL2) {
            return type;
        }
        switch (item.sortIndex) {
            case FUNCTION_SEAT_HEATING:
                // Tapping the heating cell itself toggles it: from any level to off (10), and from
                // off to level 1 (11).
                return isFunctionOn(item) ? COMMAND_HEAT_OFF : COMMAND_HEAT_LEVEL1;
            case FUNCTION_GUARD:
                // Guard toggles as well: on sends 20, off sends 21.
                return isFunctionOn(item) ? COMMAND_GUARD_OFF : COMMAND_GUARD_ON;
            default:
                // Unlock, lock, find and bucket send their own number, 1 to 4, as the command; the
                // bucket does not toggle.
                return item.sortIndex;
        }
    }

    public static int functionOf(int command) {
        // Inverse of commandOf for the view tag: 10 to 12 map to 5, 20 and 21 map to 20, and
        // anything else is returned unchanged.
        if (command >= COMMAND_HEAT_OFF && command <= COMMAND_HEAT_LEVEL2) {
            return FUNCTION_SEAT_HEATING;
        }
        return command == COMMAND_GUARD_ON || command == COMMAND_GUARD_OFF ? FUNCTION_GUARD : command;
    }

    /** The Bluetooth key takes the car's own commands (up to the seat heating levels), and needs no safety code. */
    public boolean goesByBluetooth(int command) {
        // Commands 1 to 12 qualify while the key is connected, and guard (20, 21) always goes by
        // network. commandOf never yields 5, so heating reaches this check only as 10 to 12.
        return isBleConnected && command <= COMMAND_HEAT_LEVEL2;
    }

    public void checkSafetyCodeAndControl(int position) {
        if (position < 0 || position >= functionList.size()) {
            return;
        }
        // The pendingType set by onFunctionClick decides between a fixed level and a toggle. The
        // chosen command waits here until the safety code is accepted.
        handleSafetyCodeConfirm = commandOf(functionList.get(position), pendingType);
        // The key path needs no safety code, so the command is sent at once.
        if (goesByBluetooth(handleSafetyCodeConfirm)) {
            sendControlCommand(handleSafetyCodeConfirm);
            return;
        }
        // no safety code kept on the phone: offer to set one instead of asking for it
        if (TextUtils.isEmpty(CommonUtils.getUserSalt())) {
            showPrompt(R.string.car_setting_code_safety_none, R.string.car_setting_go_set, new CodeSafetyDialogListener(this));
            return;
        }
        // The confirm listener is replaced on every call, so the dialog always confirms the
        // current command. Once the code is accepted, onRefresh sends handleSafetyCodeConfirm.
        safetyCodeDialog.resultListener = new SafetyCodeConfirmListener(this);
        safetyCodeDialog.showDialog();
    }

    public void sendControlCommand(int command) {
        LoginReturnBean.UserInfoBean user = getUserInfo();
        // Without a user or a vin, nothing is marked busy, so the grid keeps taking taps.
        if (user == null || TextUtils.isEmpty(vin)) {
            return;
        }
        // Set again because onRefresh and the Bluetooth path hand the command in directly.
        handleSafetyCodeConfirm = command;
        currentItemTag = functionOf(command);
        // From here until finishControl, onFunctionClick ignores taps and showVehicleStatus does
        // not rebuild the grid.
        isBusy = true;
        startIconAnimation(currentItemTag);
        startCountdown();
        if (goesByBluetooth(command)) {
            // Over the key, the command goes out as an event, and onCmdResult matches the answer
            // by control id.
            CommonUtils.postEvent(new VehicleControlBean(command));
            return;
        }
        int mid = command;
        String params = null;
        // Guard is sent as message 8 with a one-item JSON list that sets 6053 to "1" for on or "0"
        // for off.
        if (command == COMMAND_GUARD_ON || command == COMMAND_GUARD_OFF) {
            mid = CONTROL_MID_GUARD;
            params = JsonUtils.toJson(Collections.singletonList(new VehicleSettingBean(String.valueOf(6053), command == COMMAND_GUARD_ON ? "1" : "0")));
        }
        // The control code is read from MMKV under safety_code_content and sent as it is.
        String controlCode = MMKV.defaultMMKV().decodeString("safety_code_content");
        showLoading("\u52a0\u8f7d\u4e2d...");
        // The backend's answer ends in showHint if the command is taken or onLoadFail if it is
        // refused, and both call finishControl.
        presenter.subscribe(HttpManager.createApiService().controlDevice(user.mUserId, vin, controlCode, CONTROL_SID, mid, null, params),
                new VehicleCommandCallback(presenter));
    }

    /** The 30 s a command may take before it counts as timed out (CountdownSubscriber). */
    public void startCountdown() {
        CarFragmentUtils.disposeQuietly(countdownDisposable);
        // 30000 ticks of 1 ms each make the 30 s.
        Observable.interval(1L, TimeUnit.MILLISECONDS).take(30000L).map(CountdownMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownSubscriber(this));
    }

    public void cancelCountdown() {
        // This also releases the busy flag, so the grid takes taps again.
        CarFragmentUtils.disposeQuietly(countdownDisposable);
        countdownDisposable = null;
        isBusy = false;
    }

    public void startIconAnimation(int tag) {
        View icon = iconOf(tag);
        if (icon != null) {
            // The icon blinks from full opacity to 30% and back in 500 ms steps until
            // stopIconAnimation clears it.
            AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(500L);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            icon.startAnimation(blink);
        }
    }

    public void stopIconAnimation(int tag) {
        View icon = iconOf(tag);
        if (icon != null) {
            icon.clearAnimation();
        }
    }

    /** Puts the function's icon back to the one of its state. */
    public void resetControlIcon(int tag) {
        ImageView icon = iconOf(tag);
        // The item is looked up by function type rather than position, so this still works after
        // the list was rebuilt.
        CarSettingItem item = CarFragmentUtils.findItemByType(tag, functionList);
        if (icon != null && item != null) {
            icon.setImageResource(isFunctionOn(item) ? item.iconOpened : item.iconClosed);
        }
    }

    public ImageView iconOf(int tag) {
        // Returns null before the main view exists or when the function is not in the grid, for
        // example seat heating on a car without it.
        View view = functionGrid == null ? null : functionGrid.findViewWithTag(tag);
        return view == null ? null : (ImageView) view.findViewById(R.id.iv_function_icon);
    }

    /** The command is through (or failed): the grid is free again, and the result is told. */
    public void finishControl(boolean success, String failMessage) {
        // Read first; handleSafetyCodeConfirm is left as it is, and once isBusy is false
        // onCmdResult ignores late results.
        int command = handleSafetyCodeConfirm;
        stopIconAnimation(currentItemTag);
        resetControlIcon(currentItemTag);
        cancelCountdown();
        hideLoading();
        // A backend refusal with a message shows that message. A key failure carries no message,
        // so it still gets the toast for its command with success false.
        if (!success && failMessage != null) {
            showToast(failMessage);
        } else if (command == FUNCTION_UNLOCK) {
            CarFragmentUtils.showStatusToast(this, 0, success, null, isFirstUnlock);
            // isFirstUnlock stays true through failed unlocks and turns false after the first
            // success. For example, fail, fail, success gives true, true, false.
            isFirstUnlock = isFirstUnlock && !success;
        } else if (command == FUNCTION_LOCK) {
            CarFragmentUtils.showStatusToast(this, 2, success, null, false);
        } else if (command == FUNCTION_FIND) {
            CarFragmentUtils.showStatusToast(this, 3, success, null, false);
        } else if (command >= COMMAND_HEAT_OFF && command <= COMMAND_HEAT_LEVEL2) {
            CarFragmentUtils.showStatusToast(this, 10, success, null, false);
        } else {
            CarFragmentUtils.showStatusToast(this, 5, success, null, false);
        }
        // After a success the status is read again, so the grid shows the new state.
        if (success) {
            requestVehicleStatus();
        }
    }

    /** A Bluetooth command's result from the key (1 = done). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmdResult(CmdResultBean result) {
        // Results that arrive with no command in flight, or for another control id, are dropped.
        if (!isBusy || result.getControlId() != handleSafetyCodeConfirm) {
            return;
        }
        // The key reports 1 for done; any other value counts as a failure.
        finishControl(result.getExecuteResult() == 1, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatus(BleStatusBean event) {
        int status = event.getStatus();
        // The start of a scan leaves the connection state unchanged.
        if (status == BleStatusBean.STATUS_SCAN_START) {
            return;
        }
        // Only an authenticated key counts as connected. Any other status clears the flag, so
        // commands go by network.
        isBleConnected = status == BleStatusBean.STATUS_BLE_AUTH_SUCCESS;
        if (bluetoothIcon != null) {
            bluetoothIcon.setSelected(isBleConnected);
        }
        // The tip is shown only for the first status after a manual connect, and then the flag
        // resets.
        if (isManualConnect) {
            isManualConnect = false;
            showToast(event.getTipMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessBean event) {
        loadCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutBean event) {
        // Dropping the car makes the next lazyLoad reload from scratch, and clearing
        // isBleConnected makes goesByBluetooth false.
        carInfo = null;
        vin = null;
        carInfoList.clear();
        isBleConnected = false;
        showBindingView();
    }

    /** A push message: a car shared or taken back (5, 7) asks to reload the cars; the others refresh the floating messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEntry entry) {
        if (pushNotifier == null) {
            pushNotifier = new PushNotifier(activity);
        }
        if (entry.type == 5 || entry.type == 7) {
            pushNotifier.showDialog(activity, entry.bean, new FragmentHolder(this));
        } else {
            pushNotifier.showPushMessages();
        }
    }

    // ---- car list ----

    public void showCarSelectDialog() {
        // Built once. The adapter is given carInfoList on every show, because that field is
        // replaced rather than updated.
        if (carSelectDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_car_select, null);
            RecyclerView list = view.findViewById(R.id.rv_car_list);
            list.setLayoutManager(new LinearLayoutManager(activity));
            carListAdapter = new CarInfoAdapter(carInfoList);
            list.setAdapter(carListAdapter);
            carListAdapter.setOnItemClickListener(new CarItemClickListener(this));
            view.findViewById(R.id.tv_scan_garage).setOnClickListener(new ScanGarageClickListener(this));
            carSelectDialog = new Dialog(activity, R.style.DialogTheme);
            carSelectDialog.setContentView(view);
        }
        carListAdapter.setList(carInfoList);
        carSelectDialog.show();
    }

    // ---- CarDetailView ----

    @Override
    public void showCarInfo(CarInfo info) {
        // A null car means none is bound, so the binding prompt replaces the tab.
        if (info == null) {
            showBindingView();
            return;
        }
        carInfo = info;
        vin = info.vin;
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", info.vehicleType);
        showMainView();
        // The nickname is shown if one is set, otherwise the vehicle type.
        carNameText.setText(TextUtils.isEmpty(info.nickname) ? info.vehicleType : info.nickname);
        CarFragmentUtils.setVehicleIconVisibility(vehicleTypeIcon, info);
        // The grid is first drawn with no status, so every state is unknown, and it is redrawn
        // when showVehicleStatus arrives.
        buildFunctionList(isVehicleTypeChanged);
        refreshFunctionGrid();
        requestVehicleStatus();
        requestOtaInfo();
        // The current month is formatted as yyyyMM, so the sixth month gives the four-digit year
        // followed by 06.
        presenter.fetchTravelByMonth(vin, new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()));
        getTodoInfo();
        // The SIM check runs only when the car reports an ICCID, and its answer reaches
        // showNotice.
        if (!TextUtils.isEmpty(info.iccid)) {
            presenter.subscribe(HttpManager.createApiService().checkIccid(info.iccid), new ResultStringCallback(presenter, vin));
        }
        CarFragmentUtils.startBleService(info, isBackground);
    }

    @Override
    public void onDetailFail(int code, String message) {
        if (refreshLayout != null) {
            // The pull-to-refresh spinner stops as failed.
            refreshLayout.finishRefresh(false);
        }
        // With no car loaded, a failure shows the binding prompt. With a car loaded, it only shows
        // a toast, and the old car stays on screen.
        if (carInfo == null) {
            // no active car (or it could not be read)
            showBindingView();
        } else {
            showToast(message);
        }
    }

    @Override
    public void showCarsWithFlag(List<CarInfo> list, boolean withAll) {
        // Copied into a new list, with null becoming empty, so the caller's list and the adapter's
        // are separate.
        carInfoList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (withAll) {
            showCarSelectDialog();
        }
    }

    /** The default car was set: the list comes with the new default car first. */
    @Override
    public void showCarPage(int code, String message, List<CarInfo> list) {
        carInfoList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // An empty list leaves the current car as it is.
        if (!carInfoList.isEmpty()) {
            showCarInfo(carInfoList.get(0));
        }
    }

    @Override
    public void onStatusFail(int code, String message) {
        showToast(message);
    }

    @Override
    public void showVehicleStatus(VehicleStatusReturnBean status) {
        // Loading and the refresh spinner end even when the status is null.
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Before the main view exists (batteryText is null), the status is not kept either.
        if (status == null || batteryText == null) {
            return;
        }
        vehicleStatus = status;
        VehicleStatusReturnBean.BatterySoc soc = status.getBatterySoc();
        if (soc != null && !TextUtils.isEmpty(soc.mainBatterySoc)) {
            batteryText.setText(getString(R.string.car_battery, soc.mainBatterySoc));
        } else {
            batteryText.setText(R.string.car_battery_unknown);
        }
        lockStatusText.setText(lockStatusOf(status));
        // While a command is in flight, the grid is not rebuilt, so the blinking icon and the
        // positions the command relies on stay in place.
        if (!isBusy) {
            buildFunctionList(isVehicleTypeChanged);
            refreshFunctionGrid();
        }
        String park = statusValue(status.statusCode10000);
        // With no position, the two location labels get fixed texts instead of an address.
        if (park == null) {
            locationZoneText.setText(2131821222);
            locationAddressText.setText(2131821223);
            return;
        }
        // The 10000 item holds the position as JSON. Its coordinates go to AMap reverse geocoding
        // with a 200 m radius, and GeocodeListener receives the answer.
        CarParkReturnBean position = JsonUtils.fromJsonBean(park, CarParkReturnBean.class);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(position.mLat, position.mLng), 200f, GeocodeSearch.AMAP));
    }

    @Override
    public void onHeadFail(int code, String message) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        showToast(message);
    }

    @Override
    public void showOtaInfo(int code, String message, CarOTAInfoBean info) {
        // status 3: a new version is ready to install
        if (otaLayout != null) {
            // Only a successful answer with status 3 shows the banner; a failure or any other
            // status hides it.
            otaLayout.setVisibility(code == 0 && info != null && info.mStatus == 3 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageFail(int code, String message) {
        AppLogger.log(0, TAG, "getOtaState fail: " + code + " " + message);
    }

    @Override
    public void showTravelInfo(TravelInfoByMonthReturnBean info) {
        if (info != null && travelText != null) {
            // The month's mileage and ride count fill a single formatted string.
            travelText.setText(getString(R.string.car_travel_month, info.mMileage, info.mCounts));
        }
    }

    @Override
    public void onUpdateFail(int code, String message) {
        AppLogger.log(0, TAG, "getTravelByMonth fail: " + code + " " + message);
    }

    /** The safety code was refused. */
    @Override
    public void onAction(int code, String message) {
        showToast(message);
    }

    /** The safety code was accepted: the waiting command goes. */
    @Override
    public void onRefresh() {
        // Sends the command that was kept when the safety code dialog opened.
        sendControlCommand(handleSafetyCodeConfirm);
    }

    /** The backend took the command. */
    @Override
    public void showHint(String result) {
        finishControl(true, null);
    }

    /** The backend refused the command. */
    @Override
    public void onLoadFail(int code, String message) {
        finishControl(false, message);
    }

    @Override
    public void showTodoList(int code, String message, List<TodoInfo> list) {
        // A failed or empty answer changes no dialog.
        if (code != 0 || list == null) {
            return;
        }
        for (TodoInfo todo : list) {
            TipDialog shown = todoDialogs.get(todo.id);
            // An id whose dialog was closed without being acted on comes up again on the next
            // answer.
            if (handledTodos.contains(todo.id) || (shown != null && shown.isDialogShowing())) {
                continue;
            }
            TipDialog dialog;
            if (TODO_TYPE_SOS.equals(todo.type)) {
                dialog = CarFragmentUtils.buildTipDialog(activity, todo, R.string.car_sos_cancel, R.string.car_todo_know,
                        new CancelSosMsgClickListener(this, todo), DismissDialogClickListener.INSTANCE);
                // The newest SOS dialog is the one whose confirm button the countdown relabels.
                sosTipDialog = dialog;
                // Every SOS to-do restarts the single SOS countdown.
                startSosCountdown(todo.getRemainingTime());
            } else if (TODO_TYPE_DEFAULT_CAR.equals(todo.type)) {
                dialog = CarFragmentUtils.buildTipDialog(activity, todo, R.string.car_todo_accept, R.string.car_todo_ignore,
                        new SetDefaultCarClickListener(this, todo), new DeleteTodoDialogListener(this, todo));
            } else {
                dialog = CarFragmentUtils.buildTipDialog(activity, todo, R.string.car_todo_know, R.string.car_todo_ignore,
                        new DeleteTodoConfirmListener(this, todo), CloseDialogClickListener.INSTANCE);
                // Notices close on their own after their remaining time, and default car requests
                // have no timer. Each start disposes the previous timer, so only the latest
                // notice's timer runs.
                startTodoTimer(dialog, todo.getRemainingTime());
            }
            // Replaces any closed dialog stored under the same id.
            todoDialogs.put(todo.id, dialog);
            dialog.showDialog();
        }
    }

    /** The SOS alarm goes out when its countdown ends; the tip then closes (SosTipFinishRunnable). */
    public void startSosCountdown(int seconds) {
        CarFragmentUtils.disposeQuietly(sosDisposable);
        // With no time left there is no countdown, and SosTipFinishRunnable does not run.
        if (seconds <= 0) {
            return;
        }
        // intervalRange emits 1 to seconds, starting at once and one per second, and the label
        // shows seconds minus tick. For 3 s that gives 2, 1, 0, and completion then runs
        // SosTipFinishRunnable.
        sosDisposable = Observable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (sosTipDialog != null) {
                        sosTipDialog.mBtnTipConfirm.setText(getString(R.string.car_sos_cancel_count, seconds - tick));
                    }
                }, error -> AppLogger.log(3, TAG, "sos countdown: " + error), new SosTipFinishRunnable(this));
    }

    /** A notice that lasts a while closes by itself when it is over. */
    public void startTodoTimer(TipDialog dialog, int seconds) {
        CarFragmentUtils.disposeQuietly(todoDisposable);
        if (seconds <= 0) {
            return;
        }
        // The timer fires once, and dismissIfShowing leaves an already closed dialog alone.
        todoDisposable = Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> CarFragmentUtils.dismissIfShowing(dialog));
    }

    /** The SOS alarm was cancelled; the to-dos are read again once the backend has closed it. */
    @Override
    public void onPageError(int code, String message) {
        showToastRes(R.string.car_sos_cancelled);
        // The cancelled SOS stays out of later to-do answers.
        handledTodos.add(todoId);
        CarFragmentUtils.disposeQuietly(repeatQueryDisposable);
        // Polls every 2 s, and each tick must pass NullCheckPredicate before RefreshTimerConsumer
        // gets it. An earlier poll is disposed first, so only one runs at a time.
        repeatQueryDisposable = Observable.interval(2L, TimeUnit.SECONDS).filter(new NullCheckPredicate(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshTimerConsumer(this));
    }

    @Override
    public void onActionFail(int code, String message) {
        showToast(message);
    }

    @Override
    public void onDetailError(int code, String message) {
        showToast(message);
    }

    @Override
    public void onStatusError(int code, String message) {
        showToast(message);
    }

    @Override
    public void showControlCode(CarControlCodeReturnBean bean) {
        // This salt is what checkSafetyCodeAndControl tests to know that a safety code is set.
        CommonUtils.saveUserSalt(bean.mSalt);
    }

    @Override
    public void showMessageDetail(MessageBean bean) {
    }

    /** The car's SIM check: a SIM whose owner is not proven ("0") brings the real-name prompt. */
    @Override
    public void showNotice(String notice, String vin) {
        if ("0".equals(notice)) {
            // carInfo must be loaded here, because its ICCID goes to PermissionDialogListener.
            showPrompt(R.string.car_sim_real_name_tip, R.string.car_sim_real_name_go, new PermissionDialogListener(this, carInfo.iccid));
        }
    }

    /** A prompt whose confirm button (labelled confirm) goes on with the listener. */
    public void showPrompt(int content, int confirm, DialogInterface.OnClickListener listener) {
        // Each call builds a new TipDialog, so several prompts can be open at once.
        TipDialog dialog = new TipDialog(activity);
        dialog.setContent(getString(content));
        dialog.mBtnTipConfirm.setText(confirm);
        dialog.confirmListener = listener;
        dialog.showDialog();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching the fragment while it is torn down.
        CommonUtils.unregisterEvent(this);
        CarFragmentUtils.disposeQuietly(countdownDisposable);
        CarFragmentUtils.disposeQuietly(sosDisposable);
        CarFragmentUtils.disposeQuietly(todoDisposable);
        CarFragmentUtils.disposeQuietly(repeatQueryDisposable);
        if (safetyCodeDialog != null) {
            safetyCodeDialog.dismissDialog();
            safetyCodeDialog.reset();
        }
        if (locationPermissionHelper != null) {
            // Any location permission dialogs still open are closed together with the fragment.
            locationPermissionHelper.dismissDialogs();
        }
        super.onDestroy();
    }
}
