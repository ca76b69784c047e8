/*
 * Drives the vehicle update screen by turning the bound widgets on and off to show one of several
 * states: default or no-data, ready, in progress, or done. The presenter callbacks choose the
 * state. These are showOtaDetail, onOtaError, onOtaResult and onOtaFail. The vehicle id comes from
 * MMKV key extra_car_vin in parseIntent and is used for every fetch and for matching persisted
 * entries. While an update runs, isUpgrading is set and upgradeCheckRunnable is posted on mVBack
 * with an 8-second delay. A completed update is saved as JSON in an MMKV string set under
 * OTA_VIN_KEY, one entry per vin, and refreshUpgradeView reads that set back to show the last
 * installed version. Push events of type 1 re-fetch the state, and an OK result for request 30000
 * posts a refresh.
 */
package com.syvato.toc.car.activity;

import android.app.Activity;
import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.umeng.R;
import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.car.bean.CarOTAInfoBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.listener.CarSettingUpgradeCloseListener;
import app.car.listener.CarSettingUpgradeDialogListener;
import app.car.listener.CarSettingUpgradeRefreshRunnable;
import app.car.listener.CarSettingUpgradeReloadListener;
import app.car.listener.OtaDisclaimerClickListener;
import app.car.listener.OtaDisclaimerNavListener;
import app.car.listener.OtaStatePollRunnable;
import app.car.listener.OtaStateRefreshClickListener;
import app.car.listener.UpgradeClickListener;
import app.car.listener.UpgradeConfirmListener;
import app.car.listener.UpgradeExitListener;
import app.vehicle.presenter.OtaPresenter;
import app.vehicle.presenter.StatusMessageCallback;
import app.car.callback.OtaView;
import app.base.BasePresenter;
import app.notification.NotificationHelper;
import app.http.api.HttpManager;
import app.common.AppLogger;
import app.common.ImageLoader;
import app.common.JsonUtils;
import app.push.PushEntry;

import support.text.StringBuilders;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSettingUpgradeActivity extends BaseActivity implements OtaView {
    /**
     * Values of CarOTAInfoBean.mStatus that get their own branches in the switch in showOtaDetail.
     */
    private static final int OTA_UPGRADE_CANCEL = 8;
    private static final int OTA_UPGRADE_UPDATING = 7;
    /**
     * MMKV key of a string set of JSON-encoded CarOTAInfoBean entries, at most one per mVin as
     * maintained by changeToUpgradeDoneView; refreshUpgradeView reads it.
     */
    private static final String OTA_VIN_KEY = "ota_last_version";
    /**
     * The view fields are filled by CarSettingUpgradeActivity_ViewBinding from the layout of
     * getLayoutId and set to null again by its unbind.
     */
    @BindView(2131296465)
    public View mBtnBottomPlaceHolder;
    @BindView(2131296488)
    public Button mBtnUpgradeSubmit;
    @BindView(2131297853)
    public ImageView mDefaultImage;
    @BindView(2131296975)
    public LinearLayout mDefaultView;
    @BindView(2131297115)
    public View mOtaUpdateBg;
    @BindView(2131297116)
    public View mOtaUpdateHeaderBg;
    @BindView(2131297117)
    public ProgressBar mOtaUpgradeProgressBar;
    /**
     * Set only when status 3 arrives in showOtaDetail and cleared in onDestroy.
     */
    public CarOTAInfoBean otaInfo;
    @BindView(2131297770)
    public TextView mTvTitle;
    @BindView(2131296866)
    public ImageView mUpgradeAnimImg;
    @BindView(2131296863)
    public ImageView mUpgradeIcon;
    @BindView(2131297828)
    public ScrollView mUpgradeScrollView;
    @BindView(2131297680)
    public TextView mUpgradeStatus;
    @BindView(2131296693)
    public View mUpgradeView;
    @BindView(2131296864)
    public View mUpgradeViewImgPH;
    @BindView(2131297833)
    public LinearLayout mVBack;
    @BindView(2131297588)
    public TextView mVersionDeviceName;
    @BindView(2131297803)
    public TextView mVersionDeviceValue;
    @BindView(2131297792)
    public TextView mVersionReleaseNote;
    @BindView(2131297793)
    public TextView mVersionReleaseNoteTitle;
    @BindView(2131297794)
    public TextView mVersionTime;
    @BindView(2131297682)
    public TextView mVersionTitle;
    public static final String TAG = CarSettingUpgradeActivity.class.getSimpleName();
    /**
     * Written to ota_notification_state once the done notification has been built, so it is built
     * at most once until onOtaError with code 0 removes the key.
     */
    private static final int JUMP_TYPE_OTA_DONE = 5;
    /**
     * Holds the dialog last built by showErrorDialog or the status-8 branch; both return early
     * while it is showing, so only one is on screen.
     */
    public TipDialog tipDialog;
    /**
     * Set by showNoDataView and not cleared anywhere in this class; once true, refreshUpgradeView
     * only shows a toast instead of reading stored versions.
     */
    public boolean hasNoData = false;
    /**
     * Bound to the looper of the thread that creates the activity; in this class it is used only
     * to post the refresh after an activity result.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * A single final instance, so removeCallbacks in scheduleUpgradeCheck and onDestroy matches
     * exactly what was posted.
     */
    public final Runnable upgradeCheckRunnable = new OtaStatePollRunnable(this);
    public String vin;
    /**
     * True from scheduleUpgradeCheck until changeToUpgradeDoneView; while true, statuses 2, 4, 7
     * and 8 skip calling changeToStartUpgradeView again.
     */
    public boolean isUpgrading = false;

    /**
     * Switches to the completed state, builds a one-time completion notification, and stores d in
     * the OTA_VIN_KEY set after stamping d.mVin with the current vin, which mutates the caller's
     * bean.
     */
    public final void changeToUpgradeDoneView(CarOTAInfoBean d) {
        AppLogger.logWithCaller(0, TAG, "changeToUpgradeDoneView");
        // The spinner is stopped and hidden only if an animation is attached; otherwise
        // mUpgradeAnimImg keeps its current visibility.
        if (mUpgradeAnimImg.getAnimation() != null) {
            mUpgradeAnimImg.clearAnimation();
            mUpgradeAnimImg.setVisibility(View.GONE);
        }
        this.mTvTitle.setText(2131821247);
        this.mDefaultView.setVisibility(View.GONE);
        this.mDefaultImage.setVisibility(View.GONE);
        this.mUpgradeScrollView.setVisibility(View.VISIBLE);
        this.mUpgradeView.setVisibility(View.VISIBLE);
        this.mOtaUpdateHeaderBg.setVisibility(View.VISIBLE);
        this.mOtaUpdateBg.setVisibility(View.VISIBLE);
        this.mOtaUpdateBg.setBackground(getDrawable(2131231212));
        this.mUpgradeIcon.setImageDrawable(getDrawable(2131231211));
        this.mUpgradeViewImgPH.setVisibility(View.VISIBLE);
        this.mUpgradeStatus.setText(2131821228);
        this.mOtaUpgradeProgressBar.setVisibility(View.GONE);
        showVersionInfo(d);
        this.mVersionTitle.setVisibility(View.VISIBLE);
        this.mVersionTitle.setText(getString(2131821229));
        this.mVersionTitle.setTextColor(getResources().getColor(2131100030));
        this.mVersionTitle.setTypeface(null, 0);
        this.mBtnUpgradeSubmit.setVisibility(View.GONE);
        MMKV mmkv = MMKV.defaultMMKV();
        // requireNonNull fails fast with a NullPointerException instead of continuing with a null
        // store.
        Objects.requireNonNull(mmkv);
        if (mmkv.decodeInt("ota_notification_state") != JUMP_TYPE_OTA_DONE) {
            // The notification's content intent comes from createNotificationIntent, which targets
            // NotificationReceiver with jumpType 1 and this vin.
            new NotificationHelper(this, 111013, "102", 2131623938, getString(R.string.app_name), getString(2131820942), 16).setContentIntent(createNotificationIntent());
            MMKV mmkv2 = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv2);
            mmkv2.encode("ota_notification_state", JUMP_TYPE_OTA_DONE);
        }
        this.isUpgrading = false;
        MMKV mmkv3 = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv3);
        // The null default tells a key that was never written apart from an existing set.
        Set<String> sp2 = mmkv3.decodeStringSet(OTA_VIN_KEY, null);
        d.mVin = this.vin;
        // First vehicle ever stored: write a one-element set and return.
        if (sp2 == null) {
            HashSet<String> sets = new HashSet<>();
            sets.add(JsonUtils.toJson(d));
            MMKV mmkv4 = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv4);
            mmkv4.encode(OTA_VIN_KEY, sets);
            return;
        }
        // Replace the stored entry for this vehicle, or append one if none exists yet
        HashSet<String> result = new HashSet<>();
        // Example: the stored set holds entries for vins A and B and vin is B; A is kept, B is
        // replaced by d's JSON and flag turns false, giving two entries. With vin C, both are kept
        // and d is appended, giving three.
        boolean flag = true;
        for (String json : sp2) {
            CarOTAInfoBean bean = (CarOTAInfoBean) JsonUtils.fromJsonBean(json, CarOTAInfoBean.class);
            // this.vin is the receiver, so stored entries with a null mVin simply don't match.
            if (this.vin.equals(bean.mVin)) {
                json = JsonUtils.toJson(d);
                flag = false;
            }
            result.add(json);
        }
        if (flag) {
            result.add(JsonUtils.toJson(d));
        }
        MMKV mmkv5 = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv5);
        // The whole set is written back as one value under the same key.
        mmkv5.encode(OTA_VIN_KEY, result);
    }

    @Override
    public void onOtaFail(int code, String msg) {
        showErrorDialog(msg);
    }

    @Override
    public void onOtaError(int code, String msg) {
        StringBuilders.logCode("sendOTAStartMessageSuccess code=", code, 0, TAG);
        if (code == 0) {
            scheduleUpgradeCheck();
            MMKV mmkv = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv);
            ((MMKV) mmkv).remove("ota_notification_state");
            return;
        }
        showErrorDialog(msg);
    }

    @Override
    public void initView() {
        CarInfo carInfo = getCarInfo();
        // Without car info no image is loaded and no fetch is made, so the screen stays at its
        // layout defaults.
        if (carInfo == null) {
            showToastById(2131820952);
            return;
        }
        String vtUrl = carInfo.vtUrl;
        if (vtUrl == null) {
            this.mDefaultImage.setImageResource(2131231127);
            // The tag is keyed by the view's own id and records the resource shown when no URL
            // exists.
            this.mDefaultImage.setTag(this.mDefaultImage.getId(), 2131231127);
        } else {
            ImageLoader.getInstance().loadDefault(getApplication(), vtUrl, this.mDefaultImage, -1, 2131231127);
        }
        ((OtaPresenter) presenter).fetchOtaInfo(getLoginReturnBean().mAccessToken, this.vin, true);
    }

    /**
     * Removing before posting keeps at most one pending check, so repeated status-7 responses
     * reschedule instead of stacking. Example: with calls at t=0 and t=3s, only the check due at
     * t=11s runs.
     */
    public final void scheduleUpgradeCheck() {
        this.isUpgrading = true;
        this.mVBack.removeCallbacks(this.upgradeCheckRunnable);
        this.mVBack.postDelayed(this.upgradeCheckRunnable, 8000L);
        AppLogger.logWithCaller(0, TAG, "startOTAUpgradeRunnableAndFlag");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showVersionInfo(CarOTAInfoBean detail) {
        this.mVersionTitle.setVisibility(View.VISIBLE);
        this.mVersionTitle.setText(getString(2131821240));
        this.mVersionTitle.setTextColor(getResources().getColor(2131100029));
        // Style 1 is Typeface.BOLD; changeToUpgradeDoneView and refreshUpgradeView reset it to 0,
        // which is NORMAL.
        this.mVersionTitle.setTypeface(null, 1);
        this.mVersionDeviceName.setVisibility(View.VISIBLE);
        this.mVersionDeviceValue.setVisibility(View.VISIBLE);
        this.mVersionDeviceValue.setText(detail.mWholeVersion);
        this.mVersionTime.setVisibility(View.VISIBLE);
        this.mVersionTime.setText(getString(2131820944, new Object[]{detail.mAt}));
        this.mVersionReleaseNoteTitle.setVisibility(View.VISIBLE);
        this.mVersionReleaseNote.setVisibility(View.VISIBLE);
        CarOTAInfoBean.ReleaseNoteBean releaseNoteBean = detail.getReleaseNote();
        if (releaseNoteBean != null) {
            this.mVersionReleaseNote.setText(releaseNoteBean.mCNNote);
        }
        this.mBtnBottomPlaceHolder.setVisibility(View.GONE);
    }

    @Override
    public void showOtaDetail(int code, String msg, CarOTAInfoBean detail) {
        String str = TAG;
        AppLogger.logWithCaller(1, str, StringBuilders.concat("code = ", code, " ,msg = ", msg));
        if (code != 0) {
            return;
        }
        if (detail == null) {
            refreshUpgradeView();
            return;
        }
        String json = detail.mErrorDesc;
        // mStatus is cast to int, and values outside 0 to 8 hit the default branch and change
        // nothing.
        switch ((int) detail.mStatus) {
            case 0:
                refreshUpgradeView();
                return;
            case 1:
                String wholeVersion = detail.mWholeVersion;
                // Status 1 counts as done only when mWholeVersion equals mOriginVersion. Example:
                // whole 2.1 and origin 2.1 gives the done view; origin 2.0 or a null whole version
                // gives the refresh view.
                if (wholeVersion == null || !wholeVersion.equals(detail.mOriginVersion)) {
                    refreshUpgradeView();
                    return;
                } else {
                    changeToUpgradeDoneView(detail);
                    return;
                }
            case 2:
            case 4:
                if (!this.isUpgrading) {
                    changeToStartUpgradeView(detail);
                }
                // For 2 and 4, the error dialog appears only when the bean carries an error
                // description.
                if (!TextUtils.isEmpty(json)) {
                    showErrorDialog(json);
                    return;
                }
                return;
            case 3:
                showUpgradeReadyView(detail);
                // The bean is kept after the ready view is built.
                this.otaInfo = detail;
                return;
            case 5:
                changeToUpgradeDoneView(detail);
                return;
            case 6:
                // Status 6 keeps the default view and rewires the submit button only when a login
                // is present.
                setDefaultView();
                if (!(getLoginReturnBean() == null)) {
                    this.mBtnUpgradeSubmit.setOnClickListener(new UpgradeClickListener(this));
                }
                AppLogger.logWithCaller(0, str, "DownLoading but UI not change");
                return;
            case OTA_UPGRADE_UPDATING /* 7 */:
                if (!this.isUpgrading) {
                    changeToStartUpgradeView(detail);
                }
                // Each status-7 response schedules another check, so checks continue for as long
                // as the update is reported as running.
                scheduleUpgradeCheck();
                return;
            case OTA_UPGRADE_CANCEL /* 8 */:
                if (!this.isUpgrading) {
                    changeToStartUpgradeView(detail);
                }
                // Falls back to a bundled message when mErrorDesc is empty.
                String failMsg = TextUtils.isEmpty(json) ? getString(2131821226) : json;
                // Builds the same kind of dialog as showErrorDialog, but with separate cancel and
                // confirm listeners and its own confirm label.
                if (this.tipDialog != null && this.tipDialog.isDialogShowing()) {
                    return;
                }
                this.tipDialog = new TipDialog(this);
                this.tipDialog.setCancelable(true);
                this.tipDialog.setCanceledOnTouchOutside(false);
                this.tipDialog.setContentIconVisible(true);
                this.tipDialog.setDismissVisible(true);
                this.tipDialog.setTitle(getString(2131821236));
                this.tipDialog.setContent(failMsg);
                this.tipDialog.cancelListener = new UpgradeConfirmListener(this);
                this.tipDialog.mBtnTipConfirm.setText(2131821241);
                this.tipDialog.confirmListener = new CarSettingUpgradeDialogListener(this);
                if (!this.tipDialog.isDialogShowing()) {
                    this.tipDialog.showDialog();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onOtaResult(int code, String msg) {
        if (code != 100100) {
            showToast2(msg);
        }
        refreshUpgradeView();
    }

    @Override
    public void initData() {
        this.mVBack.setOnClickListener(new CarSettingUpgradeCloseListener(this));
        this.mBtnUpgradeSubmit.setOnClickListener(new OtaDisclaimerNavListener(this));
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public void parseIntent(Bundle bundle) {
        if (!isLoggedIn()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(CommonUtils.getPackageName(this), "com.syvato.toc.MainActivity"));
            startActivity(intent);
            finish();
        }
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        this.vin = ((MMKV) mmkv).decodeString("extra_car_vin");
        if (TextUtils.isEmpty(this.vin)) {
            showToastById(2131820952);
            finish();
        }
        // Lets the release note scroll inside its own TextView.
        this.mVersionReleaseNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Pairs with unregisterEvent in onDestroy to route EventBus posts to onPushEvent.
        CommonUtils.registerIfAbsent(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new OtaPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh is posted so that it runs after the result has been delivered.
        if (resultCode == Activity.RESULT_OK && requestCode == 30000) {
            this.handler.post(new CarSettingUpgradeRefreshRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        if (this.tipDialog != null && !this.tipDialog.isDialogShowing()) {
            this.tipDialog.dismissDialog();
        }
        if (this.mUpgradeAnimImg.getAnimation() != null) {
            this.mUpgradeAnimImg.clearAnimation();
        }
        this.mVBack.removeCallbacks(this.upgradeCheckRunnable);
        if (this.otaInfo != null) {
            this.otaInfo = null;
        }
        CommonUtils.unregisterEvent(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEntry entry) {
        int type = entry.type;
        AppLogger.logWithCaller(1, TAG, StringBuilders.startBuilder("type = ", type, ", this activity").append(isFinishing()).toString());
        switch (type) {
            case 1:
                if (!isFinishing()) {
                    ((OtaPresenter) presenter).fetchOtaInfo(getLoginReturnBean().mAccessToken, this.vin, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492908;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpgradeReadyView(CarOTAInfoBean d) {
        setDefaultView();
        this.mUpgradeAnimImg.setVisibility(View.GONE);
        showVersionInfo(d);
        this.mBtnUpgradeSubmit.setText(2131820943);
        this.mBtnUpgradeSubmit.setOnClickListener(new OtaDisclaimerClickListener(this));
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void showNoDataView() {
        AppLogger.logWithCaller(0, TAG, "changeToNoDataView");
        this.hasNoData = true;
        this.mVersionTitle.setVisibility(View.GONE);
        this.mUpgradeAnimImg.setVisibility(View.GONE);
        this.mVersionDeviceName.setVisibility(View.GONE);
        this.mVersionDeviceValue.setVisibility(View.GONE);
        this.mVersionTime.setVisibility(View.GONE);
        this.mVersionReleaseNoteTitle.setVisibility(View.GONE);
        this.mVersionReleaseNote.setVisibility(View.GONE);
        this.mDefaultView.setVisibility(View.VISIBLE);
        this.mDefaultImage.setVisibility(View.VISIBLE);
        this.mUpgradeScrollView.setVisibility(View.VISIBLE);
        this.mBtnUpgradeSubmit.setText(2131820938);
        this.mBtnUpgradeSubmit.setOnClickListener(new OtaStateRefreshClickListener(this));
        this.mBtnBottomPlaceHolder.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void changeToStartUpgradeView(CarOTAInfoBean car) {
        AppLogger.logWithCaller(0, TAG, "changeToStartUpgradeView");
        this.mTvTitle.setText(2131821247);
        this.mUpgradeScrollView.setVisibility(View.VISIBLE);
        this.mDefaultView.setVisibility(View.GONE);
        this.mDefaultImage.setVisibility(View.GONE);
        this.mUpgradeView.setVisibility(View.VISIBLE);
        this.mOtaUpdateBg.setVisibility(View.VISIBLE);
        this.mOtaUpdateBg.setBackground(getDrawable(2131231212));
        this.mUpgradeIcon.setImageDrawable(getDrawable(2131231213));
        this.mUpgradeViewImgPH.setVisibility(View.GONE);
        this.mUpgradeStatus.setText(2131821237);
        this.mOtaUpgradeProgressBar.setVisibility(View.VISIBLE);
        this.mUpgradeAnimImg.setVisibility(View.VISIBLE);
        this.mOtaUpdateHeaderBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ota_upgrade_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        // LinearInterpolator keeps the rotation speed constant.
        animation.setInterpolator(interpolator);
        if (this.mUpgradeAnimImg.getAnimation() == null) {
            this.mUpgradeAnimImg.setAnimation(animation);
            this.mUpgradeAnimImg.startAnimation(animation);
        }
        if (car != null) {
            showVersionInfo(car);
        }
        this.mBtnUpgradeSubmit.setText(2131821239);
        this.mBtnUpgradeSubmit.setClickable(false);
        this.mBtnUpgradeSubmit.setEnabled(false);
    }

    /**
     * Builds an intent for NotificationReceiver carrying a MessageBean with jumpType 1 and the
     * current vin under extra intent_data.
     */
    public final Intent createNotificationIntent() {
        Intent intentReceiverTemp = new Intent(this, NotificationReceiver.class);
        MessageBean msg = new MessageBean();
        msg.jumpType = 1;
        msg.vin = this.vin;
        intentReceiverTemp.putExtra("intent_data", msg);
        return intentReceiverTemp;
    }

    /**
     * A new dialog is built only when none is showing, so a burst of errors yields one dialog with
     * the first message.
     */
    public final void showErrorDialog(String failMsg) {
        if (this.tipDialog != null && this.tipDialog.isDialogShowing()) {
            return;
        }
        this.tipDialog = new TipDialog(this);
        this.tipDialog.setCancelable(true);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.setContentIconVisible(true);
        this.tipDialog.setDismissVisible(true);
        this.tipDialog.setButtonStyle(true);
        this.tipDialog.setTitle(getString(2131821236));
        this.tipDialog.setContent(failMsg);
        this.tipDialog.confirmListener = new UpgradeExitListener(this);
        if (this.tipDialog != null && !this.tipDialog.isDialogShowing()) {
            this.tipDialog.showDialog();
        }
    }

    /**
     * Sends one setting, type 6076 with value 1, for vin as a JSON list through the device control
     * API. A loading message is shown first, and StatusMessageCallback receives the response.
     */
    public final void loadVehicleSettings() {
        ArrayList<VehicleSettingBean> list = new ArrayList<>();
        VehicleSettingBean bean = new VehicleSettingBean();
        bean.mType = String.valueOf(6076);
        bean.mValue = String.valueOf(1);
        list.add(bean);
        OtaPresenter otaPresenter = (OtaPresenter) this.presenter;
        String userId = getUserInfo().mUserId;
        String vin = this.vin;
        String json = JsonUtils.toJson(list);
        otaPresenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
        otaPresenter.subscribe(HttpManager.createApiService().controlDevice(userId, vin, null, 1, 6, null, json),
                new StatusMessageCallback(otaPresenter));
    }

    /**
     * Only makes the default area visible and hides nothing, so callers must hide the other
     * sections themselves.
     */
    public final void setDefaultView() {
        AppLogger.logWithCaller(1, TAG, "setDefaultView");
        this.mUpgradeScrollView.setVisibility(View.VISIBLE);
        this.mDefaultView.setVisibility(View.VISIBLE);
        this.mDefaultImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the last completed version stored for vin, or the no-data view when none is stored;
     * once hasNoData is set it only shows a toast.
     */
    public final void refreshUpgradeView() {
        AppLogger.logWithCaller(0, TAG, "setNoMissionView");
        setDefaultView();
        if (this.hasNoData) {
            showToastById(2131821228);
        } else {
            MMKV mmkv = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv);
            Set<String> sp2 = ((MMKV) mmkv).decodeStringSet(OTA_VIN_KEY, null);
            if (sp2 == null) {
                showNoDataView();
            } else {
                boolean flag = true;
                // Every entry is decoded; if more than one matched vin, the last one iterated
                // would win, and HashSet iteration order is unspecified.
                for (String json : sp2) {
                    CarOTAInfoBean car = (CarOTAInfoBean) JsonUtils.fromJsonBean(json, CarOTAInfoBean.class);
                    if (this.vin.equals(car.mVin)) {
                        flag = false;
                        this.mVersionTitle.setVisibility(View.VISIBLE);
                        this.mVersionTitle.setText(getString(2131821229));
                        this.mVersionTitle.setTextColor(getResources().getColor(2131100030));
                        this.mVersionTitle.setTypeface(null, 0);
                        this.mUpgradeAnimImg.setVisibility(View.GONE);
                        this.mVersionDeviceName.setVisibility(View.VISIBLE);
                        this.mVersionDeviceValue.setVisibility(View.VISIBLE);
                        this.mVersionDeviceValue.setText(car.mWholeVersion);
                        // Unlike showVersionInfo, this view hides the time field.
                        this.mVersionTime.setVisibility(View.GONE);
                        this.mVersionReleaseNoteTitle.setVisibility(View.VISIBLE);
                        this.mVersionReleaseNote.setVisibility(View.VISIBLE);
                        CarOTAInfoBean.ReleaseNoteBean releaseNoteBean = car.getReleaseNote();
                        if (releaseNoteBean != null) {
                            this.mVersionReleaseNote.setText(releaseNoteBean.mCNNote);
                        }
                        this.mBtnUpgradeSubmit.setText(2131820938);
                        this.mBtnUpgradeSubmit.setOnClickListener(new CarSettingUpgradeReloadListener(this));
                        this.mBtnBottomPlaceHolder.setVisibility(View.GONE);
                    }
                }
                if (flag) {
                    showNoDataView();
                }
            }
        }
    }
}
