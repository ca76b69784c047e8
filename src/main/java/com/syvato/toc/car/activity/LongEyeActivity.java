/*
 * Plays live video from the car through an Agora RtcEngine and lists guard records in a bottom
 * sheet below it. On each resume the page asks for a token or a safety code. The code is sent with
 * the guard-list request made through GuardRecordPresenter, and outcomes return through the
 * LongEyeView methods. showLongEyeStatus creates the engine once and joins a channel. Engine
 * events reach this activity through activityRegistry and set isChannelJoined and isRemoteVideoOn.
 * resetChannelState clears the session state, and onDestroy sends a close request and destroys the
 * engine.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.car.bean.LongEyeEscResultBean;
import com.syvato.toc.car.bean.OpenLongEyeBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import app.core.module.car.adapter.EmergencyAdapter;
import vehicle.api.CarApi;
import app.car.listener.EmergencyVideoItemClickListener;
import app.car.listener.LongEyeAutoPlayRunnable;
import app.car.listener.LongEyeCloseClickListener;
import app.car.listener.LongEyeDialogConfirmListener;
import app.car.listener.LongEyeExitListener;
import app.car.listener.LongEyeFailureRunnable;
import app.car.listener.LongEyeHidePlayRunnable;
import app.car.listener.LongEyePerformPlayClickListener;
import app.car.listener.LongEyePlayClickListener;
import app.car.listener.LongEyePlayToggleListener2;
import app.car.listener.LongEyeRecordClickListener;
import app.car.listener.LongEyeRefreshListener;
import app.car.listener.LongEyeRtcRunnable;
import app.car.listener.LongEyeRtcTimeoutRunnable;
import app.car.listener.LongEyeSafetyCodeCallback;
import app.car.listener.LongEyeSafetyCodeDialogListener;
import app.car.listener.LongEyeSafetyCodeListener;
import app.car.listener.LongEyeStateRunnable;
import app.car.listener.LongEyeStopRunnable;
import vehicle.account.DefaultCarRequestRepository;
import app.vehicle.presenter.CloseLongEyeCallback;
import app.vehicle.presenter.GuardRecordCallback;
import app.vehicle.presenter.GuardRecordPresenter;
import app.car.callback.LongEyeView;
import app.car.callback.RtcEventDispatcher;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.ui.dialog.base.BaseDialog;
import app.common.AppInfo;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.common.PhoneNumberRules;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import com.syvato.toc.R;

/**
 * @Description: 车守视频播放页面
 */
public class LongEyeActivity extends BaseActivity implements LongEyeView {

    /**
     * This field is static, so it is shared by every instance and outlives any one activity in the
     * process. showLongEyeOpen flips it between 1 and 2.
     */
    public static int cameraMode = 1;//摄像头切换状态
    /**
     * The adapter is built over this list, and showEmergencyList clears and refills it on each
     * successful load.
     */
    public final List<EmergencyBean> emergencyList = new ArrayList<>();
    @BindView(R.id.id_sm_refresh)
    public SmartRefreshLayout mSmartLayout;
    @BindView(R.id.id_title_view)
    public RelativeLayout mRlTitleView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_emergency_camera)
    public TextView mTvLongEyeCamera;
    @BindView(R.id.swipe_rcv)
    public SwipeRecyclerView mSwipeRcv;
    @BindView(R.id.ll_bottom_sheet_behavior_layout)
    public LinearLayout mLlBottomSheetBehaviorLayout;
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(R.id.cv_change_camera)
    public CardView mCvSwitchCamera;
    @BindView(R.id.fl_video_layout)
    public FrameLayout mFlVideoLayout;
    @BindView(R.id.tv_rtc_state)
    public TextView mTvRtcState;
    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    /**
     * Created on the first resume without a token and reused on later resumes.
     */
    public TipDialog tipDialog;

    public RtcEngine rtcEngine;//视频播放引擎类
    /**
     * isOpened is set by showLongEyeStatus, isChannelJoined by onChannelJoined, and
     * isRemoteVideoOn by onUserJoined or onRemoteVideoChanged. resetChannelState clears all three.
     */
    public boolean isOpened = false;//车守开启状态
    public boolean isChannelJoined = false;//是否加入RTC频道
    public boolean isRemoteVideoOn = false;//是否正在推流播放视频
    /**
     * Passed to the engine as its event handler. The activity adds itself to the listeners in
     * parseIntent and removes itself in onDestroy.
     */
    public final RtcEventDispatcher activityRegistry = new RtcEventDispatcher();
    /**
     * Starts as an empty bean, is replaced in showLongEyeStatus, and is nulled by
     * resetChannelState. The openBean != null checks depend on this.
     */
    public OpenLongEyeBean openBean = new OpenLongEyeBean();
    public final Runnable pendingRunnable = new LongEyeAutoPlayRunnable(this);
    /**
     * Posted with a 3000 ms delay once video is received. It is removed whenever the play icon
     * must stay visible.
     */
    public final Runnable hidePlayRunnable = new LongEyeHidePlayRunnable(this);
    public EmergencyAdapter adapter;
    /**
     * 车守安全码弹窗
     */
    public SafetyCodeDialog safetyCodeDialog;
    /**
     * While this is empty, showSafetyCodeDialog prompts for a code. It is sent with the guard-list
     * and close requests and is cleared by showLongEyeHint.
     */
    public String safetyCode;

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        //titleBar
        mTvTitle.setText(2131820695);
        mTvTitle.setTextColor(Color.WHITE);
        mIvLeft.setColorFilter(Color.WHITE);
        // Measures the title bar with unspecified specs, so getMeasuredHeight already holds a
        // value when initView sizes the bottom sheet, before any layout pass.
        mRlTitleView.measure(0, 0);

        // Registers for engine events before any engine exists, so the first callbacks are not
        // missed.
        activityRegistry.listeners.add(this);

        CarInfo carInfo = getCarInfo();
        // With no bound car, the camera switch is hidden and the rule check is skipped.
        if (carInfo == null) {
            mCvSwitchCamera.setVisibility(View.GONE);
            return;
        }
        String carTypeName = carInfo.vehicleType;
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "change camera vehicleType:" + carTypeName);
        PhoneNumberRules rules = PhoneNumberRules.getInstance();

        // The switch stays visible only when isBlocked(vehicleType, 9) returns true.
        boolean visible = rules.isBlocked(carTypeName, 9);
        if (!visible) {
            mCvSwitchCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Both the refresh listener and onDestroy cast the presenter to GuardRecordPresenter, so
        // it must remain that type.
        return new GuardRecordPresenter(new DefaultCarRequestRepository());
    }

    @Override
    public void initView() {
        //初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSwipeRcv.setLayoutManager(linearLayoutManager);
        // Load-more starts off, and showEmergencyList turns it on or off after each load.
        mSmartLayout.setEnableLoadMore(false);
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                CarInfo carInfo = getCarInfo();
                // Without car info, the refresh fails at once and no request is sent.
                if (carInfo == null) {
                    showToast2(getString(2131820777));
                    mSmartLayout.finishRefresh(false);
                    mSmartLayout.finishRefresh(false);
                    return;
                }
                GuardRecordPresenter presenter = (GuardRecordPresenter) LongEyeActivity.this.presenter;
                String userId = getUserInfo().mUserId;
                // Requests guard records for this user and car, passing the current safetyCode.
                // GuardRecordCallback receives the response.
                presenter.subscribe(HttpManager.createService(CarApi.class).getGuardList(userId, carInfo.vin, safetyCode),
                        new GuardRecordCallback(presenter));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        adapter = new EmergencyAdapter(emergencyList);
        mSwipeRcv.setAdapter(adapter);

        adapter.setOnItemClickListener(new EmergencyVideoItemClickListener(this));//列表点击监听

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mLlBottomSheetBehaviorLayout.getLayoutParams();
        // The sheet height is the screen height minus the status bar and the measured title bar.
        // For example, 2340 − 80 − 150 gives 2110 px, so the expanded sheet covers only the area
        // below the title.
        params.height = CommonUtils.getScreenHeight(this) - CommonUtils.getStatusBarHeight(this) - mRlTitleView.getMeasuredHeight();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(mLlBottomSheetBehaviorLayout);
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the sheet is fully expanded, live video stops and remote audio is muted.
                // The play icon is shown and its pending auto-hide is cancelled, so the icon stays
                // visible.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (rtcEngine != null && isChannelJoined && isRemoteVideoOn) {
                        rtcEngine.disableVideo();
                        rtcEngine.muteAllRemoteAudioStreams(true);
                        mIvPlay.setImageResource(2131231153);
                        mIvPlay.setVisibility(View.VISIBLE);
                        getHandler().removeCallbacks(hidePlayRunnable);
                    }
                }
            }
        };
        // 避免重复添加回调
        behavior.removeBottomSheetCallback(callback);
        behavior.addBottomSheetCallback(callback);
    }

    @Override
    public void initData() {
        mIvLeft.setOnClickListener(new LongEyeCloseClickListener(this));
        mIvPlay.setOnClickListener(new LongEyePlayToggleListener2(this));
        mCvSwitchCamera.setOnClickListener(new LongEyeRecordClickListener(this));
        mFlVideoLayout.setOnClickListener(new LongEyePlayClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Without a token, any open code prompt is closed and a
        // non-cancellable tip is shown instead. Its cancel button goes to LongEyeExitListener and
        // its confirm button goes to LongEyeSafetyCodeDialogListener.
        if (!hasToken()) {
            if (safetyCodeDialog != null) {
                safetyCodeDialog.dismissDialog();
            }
            if (tipDialog == null) {
                TipDialog dialog = new TipDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent(getString(2131820891));
                String btnText = getString(2131820890);
                dialog.mBtnTipConfirm.setText(btnText);
                dialog.cancelListener = new LongEyeExitListener(this);
                dialog.confirmListener = new LongEyeSafetyCodeDialogListener(this);
                tipDialog = dialog;

            }
            // Checking whether the dialog is already showing keeps repeated resumes from showing
            // the same tip twice.
            if (!tipDialog.isDialogShowing()) {
                tipDialog.showDialog();
            }
            return;

        }
        // With a token, the tip is closed and the code prompt takes its place, unless a code is
        // already held.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        showSafetyCodeDialog();

    }

    /**
     * Returns early once a code is held, so later resumes do not prompt again. The dialog is built
     * once and cannot be dismissed by back or outside touches. The keyboard is shown after a delay
     * on every call that reaches the end.
     */
    public final void showSafetyCodeDialog() {

        if (!TextUtils.isEmpty(safetyCode)) {
            return;
        }

        if (safetyCodeDialog == null) {
            SafetyCodeDialog dialog = new SafetyCodeDialog(this);
            dialog.dialog.setCancelable(false);
            dialog.dialog.setCanceledOnTouchOutside(false);
            dialog.dismissListener = new LongEyeSafetyCodeCallback(this);
            dialog.resultListener = new LongEyeSafetyCodeListener(this);
            dialog.dialog.setCancelable(false);
            dialog.dialog.setCanceledOnTouchOutside(false);
            safetyCodeDialog = dialog;
        }

        if (!safetyCodeDialog.isDialogShowing()) {
            safetyCodeDialog.showDialog();
        }
        PassWordLayout keyboardLayout = safetyCodeDialog.mPasswordLayout;
        if (keyboardLayout != null) {
            keyboardLayout.showKeyboardDelayed();
        }
    }

    /**
     * The empty view is inflated again and restyled on every successful load. Tapping it starts a
     * reload through LongEyeRefreshListener.
     */
    @Override
    public void showEmergencyList(List<EmergencyBean> list) {
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "getGuardRecordSuccess");
        //数据加载成功
        // 视频列表数据
        emergencyList.clear();
        emergencyList.addAll(list);
        //添加空布局占位
        View noData = LayoutInflater.from(this).inflate(2131493013, mSwipeRcv, false);
        adapter.setEmptyView(noData);
        FrameLayout frameLayout = adapter.getEmptyLayout();
        View emptyView = frameLayout.findViewById(2131296968);
        if (emptyView != null) {
            // Failures while styling the empty view are only logged, so the reload click listener
            // is still attached.
            try {
                //空布局高度默认matchParent，要显示图标就得设置为wrapContent
                adapter.getEmptyLayout().getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                ImageView imageView = emptyView.findViewById(2131296830);
                imageView.setImageResource(2131230986);
                TextView tv = emptyView.findViewById(2131297597);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.topMargin = CommonUtils.dpToPx(this, 24.0F);
                tv.setTextColor(getResources().getColor(2131099791));
                tv.setText(2131820778);
            } catch (Exception e) {
                AppLogger.logWithCaller(0, this.logTag, e.getMessage());
            }
            //重新加载点击监听
            emptyView.setOnClickListener(new LongEyeRefreshListener(this));
        }
        //数据更新，未加载更多数据。
        adapter.setList(list);
        // Load-more is enabled only when the result is empty. For example, 0 records enables it
        // and 5 records disables it.
        mSmartLayout.setEnableLoadMore(emergencyList.isEmpty());
        // Both animations are ended as successes, whichever one started the load.
        mSmartLayout.finishLoadMore(true);
        mSmartLayout.finishRefresh(true);
    }

    /**
     * Clearing safetyCode first ensures that showSafetyCodeDialog runs fully and that
     * safetyCodeDialog is non-null on the next line. The typed digits are then cleared, and the
     * message is shown.
     */
    @Override
    public void showLongEyeHint(String message) {
        safetyCode = null;
        showSafetyCodeDialog();
        PassWordLayout keyboardLayout = safetyCodeDialog.mPasswordLayout;
        if (keyboardLayout != null) {
            keyboardLayout.clearPass();
        }
        showToast2(message);
    }

    @Override
    public void showLongEyeMessage(String message) {

        BaseDialog dialog = safetyCodeDialog;
        // 关闭防呆弹窗
        if (dialog != null && dialog.isDialogShowing()) {
            safetyCodeDialog.dismissDialog();
        }
        // Starts a refresh, which reaches onRefresh and requests the list with the code now held.
        mSmartLayout.autoRefresh();
    }

    /**
     * isOpened becomes true even when the token or channel is empty. Only when both are present is
     * the engine created, if needed, and the channel joined.
     */
    @Override
    public void showLongEyeStatus(OpenLongEyeBean bean) {
        //启动RTC视频播放引擎
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "openLongEyesSuccess");
        this.openBean = bean;
        this.isOpened = true;
        if (!TextUtils.isEmpty(bean.appToken) && !TextUtils.isEmpty(openBean.channelId)) {
            try {
                // The engine is created only once and is reused on later calls, because
                // resetChannelState leaves the channel but keeps the engine.
                if (rtcEngine == null) {
                    RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
                    logConfig.filePath = AppInfo.getDirPath("LogCat");
                    RtcEngineConfig config = new RtcEngineConfig();
                    config.mEventHandler = activityRegistry;
                    config.mAppId = openBean.appId;
                    config.mContext = this;
                    config.mLogConfig = logConfig;
                    rtcEngine = RtcEngine.create(config);
                    // 视频模式
                    rtcEngine.setChannelProfile(1);
                    // 预先开启视频
                    rtcEngine.enableVideo();
                    // 指定支持的角色
                    rtcEngine.setClientRole(2);
                }
                mPbLoading.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.GONE);
                mTvRtcState.setText(getString(2131820741));

                //加入频道开启实时视频推流
                int appUid = Integer.parseInt(openBean.appUid);
                rtcEngine.joinChannel(openBean.appToken, openBean.channelId, "Extra Optional Data", appUid);

            } catch (Exception e) {
                AppLogger.logWithCaller(Log.DEBUG, this.logTag, Log.getStackTraceString(e));
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void showEscResult(LongEyeEscResultBean bean) {
        // Turns a null or empty action into "" so the equals call below cannot throw.
        if (TextUtils.isEmpty(bean.action)) {
            bean.action = "";
        }
        // Any action other than "1" ends playback. It shows the stopped icon, cancels the
        // auto-hide, resets the channel, and offers a dialog whose confirm goes to
        // LongEyePerformPlayClickListener. Action "1" changes nothing.
        if (!bean.action.equals("1")) {
            mPbLoading.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            mIvPlay.setImageResource(2131231153);
            getHandler().removeCallbacks(hidePlayRunnable);
            mTvRtcState.setText("");
            resetChannelState();
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.mTvTipTitleCommon.setText(2131820745);
            // Falls back to the default text when endDesc is empty.
            dialog.setContent(TextUtils.isEmpty(bean.endDesc) ? getString(2131820745) : bean.endDesc);
            String btnText = getString(2131820746);
            dialog.mBtnTipConfirm.setText(btnText);
            dialog.confirmListener = new LongEyePerformPlayClickListener(this);
            dialog.showDialog();
        }
    }

    @Override
    public void showLongEyeNotice(String message) {
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, message);
        showToast2(message);
    }

    @Override
    public void onLongEyeFail(int errorCode, String message) {
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "openLongEyesFailure");
        mIvPlay.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        // Leaves the channel here, before resetChannelState clears the flags and openBean.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        resetChannelState();

        TipDialog dialog = new TipDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipTitleCommon.setText(2131820745);
        dialog.setContent(message);
        String btnText = getString(2131820746);
        dialog.mBtnTipConfirm.setText(btnText);
        dialog.confirmListener = new LongEyeDialogConfirmListener(this);
        dialog.showDialog();
    }

    @Override
    public void onLoadFailure(String message) {
        showToast2(message);
        // Ends both animations as failures, whichever one was running.
        mSmartLayout.finishLoadMore(false);
        mSmartLayout.finishRefresh(false);
    }

    @Override
    public void showLongEyeOpen(OpenLongEyeBean bean) {
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "switchCameraSuccess");
        // Any value other than 1 becomes 1. For example, 1 becomes 2, and 2 becomes 1. The label
        // changes to match.
        if (cameraMode == 1) {
            cameraMode = 2;
            mTvLongEyeCamera.setText(2131820743);
        } else {
            cameraMode = 1;
            mTvLongEyeCamera.setText(2131820744);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with a repeat count of 0, stops playback. The default back
        // handling still runs after it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            stopVideoPlayback();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // A close request is sent only while the session is open and a car is bound. openBean is
        // null after resetChannelState, which this check also covers.
        if (openBean != null && isChannelJoined && isOpened && getCarInfo() != null) {
            // 退出时关闭车守
            GuardRecordPresenter presenter = (GuardRecordPresenter) this.presenter;
            String userId = getUserInfo().mUserId;
            String vin = getCarInfo().vin;
            String code = safetyCode;
            String appToken = openBean.appToken;
            try {
                // The close request carries a single setting entry, serialized to JSON.
                ArrayList list = new ArrayList<>();
                VehicleSettingBean settingBean = new VehicleSettingBean();
                settingBean.mType = String.valueOf(6053);
                settingBean.mValue = String.valueOf(0);
                list.add(settingBean);
                Observable<ResponseBody> request = HttpManager.createApiService().controlDevice(userId, vin, code, 1, 8, appToken,
                        JsonUtils.toJson(list));
                // The request runs on the IO scheduler, and CloseLongEyeCallback receives the
                // result on the main thread.
                Scheduler scheduler = Schedulers.io();
                request.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new CloseLongEyeCallback(presenter));
            } catch (Exception e) {
                AppLogger.logWithCaller(Log.DEBUG, GuardRecordPresenter.TAG, "closeLongEye onError: " + e.getMessage());
            }
        }

        // Leaves the channel only if joined, unregisters from events, and destroys the engine
        // through the static RtcEngine.destroy before nulling the field.
        if (rtcEngine != null) {
            if (isChannelJoined) {
                rtcEngine.leaveChannel();
            }
            activityRegistry.listeners.remove(this);
            RtcEngine.destroy();
            rtcEngine = null;
        }
        // Removes every pending callback, including hidePlayRunnable, so nothing posted earlier
        // touches views after destroy.
        getHandler().removeCallbacksAndMessages(null);

        if (safetyCodeDialog != null) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onSingleClick(View v) {
    }

    /**
     * Leaves the channel but keeps the engine for reuse by showLongEyeStatus. It then clears the
     * three flags and openBean, which makes stopVideoPlayback, the sheet callback and onDestroy's
     * close request do nothing.
     */
    public final void resetChannelState() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        this.isOpened = false;
        this.isChannelJoined = false;
        this.isRemoteVideoOn = false;
        this.openBean = null;
    }

    /**
     * Engine events reach here through activityRegistry. View work is posted with runOnUiThread,
     * while most flags are set on the calling thread.
     */
    @Override
    public void onChannelJoined(String channel, int uid, int elapsed) {
        AppLogger.logWithCaller(0, this.logTag, "onJoinChannelSuccess " + channel + " " + uid);
        isChannelJoined = true;
        // isChannelJoined is set on the engine's calling thread, and the view work goes to
        // LongEyeRtcTimeoutRunnable on the UI thread.
        runOnUiThread(new LongEyeRtcTimeoutRunnable(this));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        //远程用户加入频道,参与实时视频接收
        AppLogger.logWithCaller(0, this.logTag, "onUserJoined " + uid);
        isRemoteVideoOn = true;
        runOnUiThread(new LongEyeRtcRunnable(this, uid));
    }

    @Override
    public void onUserLeft(int uid, int reason) {
        AppLogger.logWithCaller(0, this.logTag, "onUserOffline " + uid + " " + reason);
        // The session state is cleared on the calling thread before the failure UI is posted.
        resetChannelState();
        runOnUiThread(new LongEyeFailureRunnable(this));
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        AppLogger.logWithCaller(0, this.logTag, "onConnectionStateChanged: " + state + " " + reason);
        runOnUiThread(new LongEyeStateRunnable(this, state, reason));
    }

    @Override
    public void onChannelLeft(IRtcEngineEventHandler.RtcStats stats) {
        AppLogger.logWithCaller(Log.DEBUG, this.logTag, "onLeaveChannel " + stats.users + "");
        // Clears both flags so that stopVideoPlayback and the sheet callback do nothing until the
        // channel is joined again.
        isChannelJoined = false;
        this.isRemoteVideoOn = false;
        runOnUiThread(new LongEyeStopRunnable(this));
    }

    @Override
    public void onRemoteVideoChanged(int uid, int state, int reason, int elapsed) {
        // 接收远程视频数据
        AppLogger.logWithCaller(0, this.logTag, "onRemoteVideoStateChanged " + uid + " " + state + " " + reason + " " + elapsed);
        // state and reason are checked independently, so one event can match both the state 2
        // branch and a reason branch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // 已接收
        if (state == 2) {
            isRemoteVideoOn = true;
            mIvPlay.setImageResource(2131231154);
            getHandler().removeCallbacks(hidePlayRunnable);
            getHandler().postDelayed(hidePlayRunnable, 3000L);
        }
        // 本地主动停止
        if (reason == 3) {
            isRemoteVideoOn = false;
            mIvPlay.setImageResource(2131231153);
            getHandler().removeCallbacks(hidePlayRunnable);
        }
        // Reason 4 updates the icon and timer the same way as state 2.
        if (reason == 4) {
            isRemoteVideoOn = true;
            mIvPlay.setImageResource(2131231154);
            getHandler().removeCallbacks(hidePlayRunnable);
            getHandler().postDelayed(hidePlayRunnable, 3000L);
        }
        // Reason 5 shows the loading spinner, and reason 6 hides it.
        if (reason == 5) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
        if (reason == 6) {
            mPbLoading.setVisibility(View.GONE);
        }
            }
        });

    }

    public final void stopVideoPlayback() {
        // Acts only while playing. It stops video and mutes remote audio, the same as expanding
        // the sheet.
        if (isOpened && openBean != null && isRemoteVideoOn) {
            mIvPlay.setImageResource(2131231153);
            mIvPlay.setVisibility(View.VISIBLE);
            // With the flag cleared, repeated calls and the sheet callback do nothing until video
            // is received again.
            isRemoteVideoOn = false;
            rtcEngine.disableVideo();
            rtcEngine.muteAllRemoteAudioStreams(true);
        }
    }
}
