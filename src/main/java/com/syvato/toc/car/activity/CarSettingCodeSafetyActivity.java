/*
 * Lets a signed-in user set, verify or change the vehicle safety code, switching which inputs are
 * visible as the flow moves on. parseIntent reads the saved login from MMKV, and initView uses its
 * user id to fetch the current code through CarControlPresenter. The answer comes back through the
 * CarControlView callbacks: an empty salt shows the first-time setup layout, while a non-empty one
 * shows the renew and forgot options. Clicks are handled by listener objects built in initData,
 * and a verification reply in onActivityResult opens the new-code fields. The set, edit and reset
 * success callbacks close the screen, while every failure callback only logs and toasts the
 * message.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.widget.ClearEditText;

import vehicle.account.CodeLengthChecker;
import app.car.callback.CarControlView;
import app.car.listener.CodeSafetyClickListener;
import app.car.listener.CodeSafetyModeClickListener;
import app.car.listener.CodeSafetyModeListener;
import app.car.listener.CodeSafetyNoCodeListener;
import app.car.listener.SafetyCodeConfirmListener;
import app.car.listener.SafetyCodeVerifyNavListener;
import app.vehicle.presenter.CarControlCallback;
import app.vehicle.presenter.CarControlPresenter;
import app.base.BasePresenter;
import app.common.AppLogger;
import app.http.api.HttpManager;

/**
 * 更改车安全码
 */
public class CarSettingCodeSafetyActivity extends BaseActivity implements CarControlView {

    public static final String TAG = CarSettingCodeSafetyActivity.class.getSimpleName();

    /**
     * Login read from MMKV in parseIntent; initView closes the screen when it or its user id is
     * missing.
     */
    public LoginReturnBean loginBean;
    /**
     * Created in initData as non-cancelable; onDestroy dismisses it if showing and resets it.
     */
    public SafetyCodeDialog safetyCodeDialog;
    /**
     * Stays -101 until a RESULT_OK reply with data for request 101 arrives in onActivityResult,
     * which sets it to 104.
     */
    public int currentStep = -101;
    /**
     * Taken from the "verifyCode" extra of a RESULT_OK reply to request 101.
     */
    public String verifyCode;
    /**
     * Stored as the user salt once onSetSuccess runs.
     */
    public String newCode;

    @BindView(R.id.v_back)
    public LinearLayout mVBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.et_code_safety_old)
    public ClearEditText mEtCodeSafetyOld;
    @BindView(R.id.et_code_safety_new)
    public ClearEditText mEtCodeSafetyNew;
    @BindView(R.id.et_code_safety_again)
    public ClearEditText mEtCodeSafetyAgain;
    @BindView(R.id.tv_code_safety_note)
    public TextView mTvCodeSafetyNote;
    @BindView(R.id.tv_code_safety_renew)
    public TextView mTvCodeSafetyRenew;
    @BindView(R.id.tv_code_safety_forgot)
    public TextView mTvCodeSafetyForgot;
    @BindView(R.id.view_line_horizontal_middle_first)
    public View mViewLineHorizontalMiddleFirst;
    @BindView(R.id.view_line_horizontal_middle_second)
    public View mViewLineHorizontalMiddleSecond;
    @BindView(R.id.view_bg_top)
    public View mViewBgTop;
    @BindView(R.id.tv_code_safety_set_note)
    public TextView mTvCodeSafetySetNote;
    @BindView(R.id.tv_code_safety_setting)
    public TextView mTvCodeSafetySetting;
    /*
     * 设置
     */
    @BindView(R.id.tv_car_setting_okay)
    public TextView mTvCarSettingOkay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_setting_code_safety;
    }

    /**
     * The salt is stored via CommonUtils whether or not it is empty, and only then is the layout
     * chosen. With no salt, both input groups are hidden and the setup button and note show; with
     * a salt, updateSafetyCodeViews(true) shows renew and forgot instead.
     */
    @Override
    public void showControlResult(CarControlCodeReturnBean bean) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getControlCodeSuccess: ");
        String safetyCode = bean.mSalt;
        CommonUtils.saveUserSalt(safetyCode);
        if (TextUtils.isEmpty(safetyCode)) {
            //当前用户未设置安全码
            setNoteIcon(R.drawable.ic_car_setting_code_safety_note_v90);
            setNewCodeVisibility(false);
            setOldCodeVisibility(false);
            mViewBgTop.setVisibility(View.VISIBLE);
            mTvCodeSafetySetNote.setVisibility(View.VISIBLE);
            mTvCodeSafetyRenew.setVisibility(View.GONE);
            mTvCodeSafetyForgot.setVisibility(View.GONE);
            mTvCodeSafetySetting.setVisibility(View.VISIBLE);
            mTvCodeSafetySetNote.setText(R.string.code_safety_set_note);
        } else {
            //已经设置安全码
            setNoteIcon(R.drawable.ic_car_setting_code_safety_noted_v90);
            setNewCodeVisibility(false);
            setOldCodeVisibility(false);
            updateSafetyCodeViews(true);
        }
    }

    /**
     * 设置Icon
     */
    public final void setNoteIcon(int argRes) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without setBounds the icon would have empty bounds and not appear.
        // The drawable goes in the top slot, above the note text.
        Drawable drawable = BaseApplication.instance.getResources().getDrawable(argRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvCodeSafetySetNote.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Like the other failure callbacks, this logs the code and message and toasts the message,
     * leaving the screen as it was.
     */
    @Override
    public void onRequestFail(int code, String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getControlCodeFailure: code:" + code + ",msg:" + argMessage);
        showToast2(argMessage);
    }

    @Override
    public void onEditSuccess() {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "editControlCodeSuccess: ");
        // Edit success closes with plain finish(), so no result extra is set, unlike onSetSuccess.
        showToastById(R.string.edit_control_code_success);
        finish();
    }

    @Override
    public void onEditFailure(int code, String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "editControlCodeFailure: code:" + code + ",msg:" + argMessage);
        showToast2(argMessage);
    }

    @Override
    public void onSetSuccess() {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "setControlCodeSuccess: ");
        showToastById(R.string.set_control_code_success);
        // finish() only schedules the close, so the salt line after it still runs; the caller
        // receives verifyCodeSetting=true.
        finishWithResult(true);
        CommonUtils.saveUserSalt(newCode);
    }

    @Override
    public void onSetFailure(int code, String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "setControlCodeFailure: code:" + code + ",msg:" + argMessage);
        showToast2(argMessage);
    }

    @Override
    public void showControlMessage(String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "checkControlCodeSuccess: ");
        // After the old code checks out, the new, repeat and old fields all show, the summary
        // views hide and the setup button shows; focus lands on the old-code field.
        setNewCodeVisibility(true);
        updateSafetyCodeViews(false);
        setOldCodeVisibility(true);
        mEtCodeSafetyNew.setHint(R.string.hint_accredit_new);
    }

    @Override
    public void onCommandResult(int code, String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "checkControlCodeFailure: code:" + code + ",msg:" + argMessage);
        showToast2(argMessage);
    }

    @Override
    public void onResetSuccess() {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "resetControlCodeSuccess: ");
        showToastById(R.string.reset_control_code_success);
        finish();
    }

    @Override
    public void onResetFailure(int code, String argMessage) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "resetControlCodeFailure: code:" + code + ",msg:" + argMessage);
        showToast2(argMessage);
    }

    @Override
    public void initView() {
        // Relies on loginBean from parseIntent; with a null bean or an empty user id the screen
        // closes before any request is made.
        String userId = null;
        if (loginBean != null && loginBean.mUserInfo != null) {
            userId = loginBean.mUserInfo.mUserId;
        }
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        //获取安全码
        CarControlPresenter presenter = (CarControlPresenter) this.presenter;
        //显示进度条
        presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        // The presenter cast above holds because createPresenter returns a CarControlPresenter;
        // the getControlCode request is subscribed with a CarControlCallback built on that same
        // presenter.
        presenter.subscribe(HttpManager.createApiService()
                .getControlCode(userId), new CarControlCallback(presenter));
    }

    @Override
    public void initData() {
        // Click handling lives in separate listener classes, each constructed with this activity.
        mVBack.setOnClickListener(new CodeSafetyNoCodeListener(this));
        //设置车控码主反馈
        safetyCodeDialog = new SafetyCodeDialog(this);
        // Back key and outside touches do not cancel the dialog; its resultListener receives the
        // outcome.
        safetyCodeDialog.dialog.setCancelable(false);
        safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
        safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
        safetyCodeDialog.resultListener = new SafetyCodeConfirmListener(this);
        mTvCodeSafetySetting.setOnClickListener(new CodeSafetyModeClickListener(this));
        //重置安全码
        mTvCodeSafetyRenew.setOnClickListener(new CodeSafetyModeListener(this));
        //忘记安全码
        mTvCodeSafetyForgot.setOnClickListener(new SafetyCodeVerifyNavListener(this));
        //保存车控码
        mTvCarSettingOkay.setOnClickListener(new CodeSafetyClickListener(this));
    }

    @Override
    public void parseIntent(Bundle argBundle) {
        // Reads the login stored under the MMKV key "LoginReturnBean"; if nothing is found,
        // initView later closes the screen.
        loginBean = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        mTvTitle.setText(R.string.code_safety_title_new);
        // All three code fields accept numeric input only.
        mEtCodeSafetyNew.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCodeSafetyAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCodeSafetyOld.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public BasePresenter createPresenter() {
        // CodeLengthChecker goes into the presenter that initView later casts back to
        // CarControlPresenter.
        return new CarControlPresenter(new CodeLengthChecker());
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies matter; any other result leaves the step and the views as they
        // are.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 101:
                // A reply without data is ignored, so currentStep and verifyCode stay unchanged.
                if (data == null) return;
                currentStep = 104;
                verifyCode = data.getStringExtra("verifyCode");
                //更改状态view
                setNewCodeVisibility(true);
                updateSafetyCodeViews(false);
                // Unlike showControlMessage, the old-code field stays hidden here, and
                // setOldCodeVisibility(false) moves focus to the new-code field.
                setOldCodeVisibility(false);
                mEtCodeSafetyNew.setHint(R.string.hint_accredit_new);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed if showing and then reset before super.onDestroy, so it does not
        // stay up past the activity.
        if (safetyCodeDialog != null) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, and repeats from a held key fall through to super;
        // the press is consumed and the screen closes with finishWithResult(false).
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 终止并且带上返回结果
     */
    public final void finishWithResult(boolean argResult) {
        // The result is always RESULT_OK, and the caller tells the cases apart by the extra: true
        // adds verifyCodeSetting=true, while false leaves it out, so reading it with a default of
        // false gives false.
        Intent intent = new Intent();
        if (argResult) {
            intent.putExtra("verifyCodeSetting", argResult);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 设置旧车控码密码
     */
    public final void setOldCodeVisibility(boolean argVisible) {
        int visibility = argVisible ? View.VISIBLE : View.GONE;
        //是否可见
        mViewLineHorizontalMiddleSecond.setVisibility(visibility);
        mEtCodeSafetyOld.setVisibility(visibility);
        // Showing the old field focuses it; hiding it gives focus to the new-code field instead.
        if (argVisible) {
            if (mEtCodeSafetyOld != null) {
                mEtCodeSafetyOld.setFocusable(true);
                mEtCodeSafetyOld.setFocusableInTouchMode(true);
                mEtCodeSafetyOld.requestFocus();
            }
        } else if (mEtCodeSafetyNew != null) {
            mEtCodeSafetyNew.setFocusable(true);
            mEtCodeSafetyNew.setFocusableInTouchMode(true);
            mEtCodeSafetyNew.requestFocus();
        }
    }

    /**
     * 设置新车控码密码
     */
    public final void setNewCodeVisibility(boolean argVisible) {
        // The new and repeat fields, their divider, the rule note and the save button always
        // switch together.
        int visibility = argVisible ? View.VISIBLE : View.GONE;
        //是否可见
        mViewLineHorizontalMiddleFirst.setVisibility(visibility);
        mEtCodeSafetyNew.setVisibility(visibility);
        mEtCodeSafetyAgain.setVisibility(visibility);
        mTvCodeSafetyNote.setVisibility(visibility);
        mTvCarSettingOkay.setVisibility(visibility);
    }

    /**
     * 设置主反馈界面状态
     */
    public final void updateSafetyCodeViews(boolean argMarginal) {
        // true shows the top background, note, renew and forgot views and hides the setup button,
        // and false does the reverse; the note text is set to the already-set message in both
        // cases.
        final int visibility = argMarginal ? View.VISIBLE : View.GONE;
        final int visibilitySetting = argMarginal ? View.GONE : View.VISIBLE;
        mViewBgTop.setVisibility(visibility);
        mTvCodeSafetySetNote.setVisibility(visibility);
        mTvCodeSafetyRenew.setVisibility(visibility);
        mTvCodeSafetyForgot.setVisibility(visibility);
        mTvCodeSafetySetting.setVisibility(visibilitySetting);
        mTvCodeSafetySetNote.setText(R.string.code_safety_noted_safety_code);
    }
}
