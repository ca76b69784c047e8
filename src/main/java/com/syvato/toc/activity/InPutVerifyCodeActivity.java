/*
 * Drives the step where the user types the verification code sent to a phone number read from the
 * intent. A resend countdown starts as soon as the screen opens and reports through a listener
 * stored on the shared CommonUtils instance, which onDestroy clears. When the code is complete, a
 * WeChat registration checks phone and code with checkVerifyCode, while every other path logs in
 * with an authorization code; both go through the LoginPresenter. Its callbacks store the login
 * result and request the car info. When the car info arrives, both this screen and
 * LoginOrRegisterActivity are closed.
 */
package com.syvato.toc.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import app.common.CommonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.wechat.WeChatInfo;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import app.base.ActivityStack;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.AppLogger;
import app.listeners.BackPressClickListener;
import app.listeners.FinishDialogClickListener;
import app.listeners.ResendVerifyCodeClickListener;
import app.login.model.LoginModel;
import app.login.presenter.AuthCallback;
import app.login.presenter.LoginCallback;
import app.login.presenter.LoginPresenter;
import app.login.view.LoginDataView;

public class InPutVerifyCodeActivity extends BaseActivity implements LoginDataView {
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;

    @BindView(R.id.tv_verify_code_to_phone)
    public TextView mTvVerifyCodeToPhone;

    @BindView(R.id.pl_verify_code)
    public PassWordLayout mPlVerifyCode;

    @BindView(R.id.tv_countdown)
    public TextView mTvCountDown;

    /**
     * Holds the current countdown subscription; onDestroy disposes it.
     */
    public Disposable disposable;
    public String phone;
    public static final int defaultValue;
    /**
     * Created on the first status error with the dialog code and reused afterwards.
     */
    public TipDialog tipDialog;

    static {
        defaultValue = 0;
    }

    @Override
    public void setAccount(String phone) {
        // The account to bind comes from the WXUserInfo extra and from this screen's phone field;
        // the phone argument is not used.
        WeChatInfo weChatInfo = getIntent().getParcelableExtra("WXUserInfo");
        LoginPresenter loginPresenter = (LoginPresenter) presenter;
        loginPresenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        loginPresenter.subscribe(HttpManager.getInstance().bindWeChatPhone(weChatInfo.openId, this.phone,
                weChatInfo.unionId, weChatInfo.nickname), new LoginCallback(loginPresenter));
    }

    @Override
    public void showLoginError(int code, String msg) {
        // Any code other than 100029 shows the message and restarts at MainActivity in a cleared
        // task. Code 100029 instead drops the saved car VIN, posts a LoginSuccessBean without car
        // info and closes both login screens.
        if (code != 100029) {
            showToast2(msg);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            MMKV.defaultMMKV().remove("extra_car_vin");
            LoginSuccessBean loginSuccessBean = new LoginSuccessBean();
            CommonUtils.postEvent(loginSuccessBean);
            ActivityStack.getInstance().finishActivity(LoginOrRegisterActivity.class);
            finish();
        }
    }

    @Override
    public void showLoginSuccess(LoginReturnBean info) {
        CommonUtils.hideKeyboard(mTvCountDown);
        // The phone and the full login result are persisted first; the car info lookup is then
        // started for the logged-in user id.
        MMKV.defaultMMKV().encode("login.success.phone.num", phone);
        MMKV.defaultMMKV().encode("LoginReturnBean", info);
        AppLogger.init(l.a.a.d.a.a(info));
        ((LoginPresenter) presenter).loadCarInfo(getUserInfo().mUserId);

        // mIsNewUser equal to 1 is reported as a new user and anything else as existing;
        // SignUp_Done is reported in both cases.
        if (1 == info.mUserInfo.mIsNewUser) {
            CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_NextStepAfterCode", "NEW USER");

        } else {
            CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_NextStepAfterCode", "EXISTING USER");

        }
        CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_Done", "ON");
    }

    @Override
    public void showCodeError(int code, String msg) {
        showToast2(msg);
    }


    @Override
    public void showNotice(String phone) {
        // A fresh countdown starts each time this is called, replacing the stored disposable.
        showToastById(2131821632);
        startCountdown();
    }

    @Override
    public void showLoginFailure(int code, String msg) {
        showToast2(msg);
        // On a failed login the entered digits are cleared and the keyboard reopened so the code
        // can be typed again.
        if (mPlVerifyCode != null) {
            mPlVerifyCode.clearPass();
            mPlVerifyCode.showKeyboardDelayed();
        }
    }

    @Override
    public void showWarning(int code, String msg) {
        showToast2(msg);
    }

    @Override
    public void showLoginResult(LoginReturnBean info) {
        showLoginSuccess(info);
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra("extra_login_phone");
        // Without a phone there is nothing to verify, so the screen shows a message and closes.
        if (TextUtils.isEmpty(phone)) {
            showToastById(2131821084);
            finish();
        }
        mTvVerifyCodeToPhone.setText(String.format(getString(2131821121), phone));
    }

    @Override
    public int getLayoutId() {
        return 2131492922;
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void initData() {
        mIvLeft.setOnClickListener(new BackPressClickListener(this));
        mTvCountDown.setOnClickListener(new ResendVerifyCodeClickListener(this));
        this.mPlVerifyCode.setPwdChangeListener(new PassWordLayout.PwdChangeListener() {
            @Override
            public void onPassComplete(String s) {
                // The registration type is read from the intent each time the code is completed.
                String registerType = getIntent().getStringExtra("mRegisterType");
                if ("registerWeChat".equals(registerType)) {
                    LoginPresenter loginPresenter = (LoginPresenter) presenter;
                    String phoneError = BaseApplication.instance.getResources().getString(2131820815);
                    // 校验手机号，失败时给出提示
                    String checkedPhone = null;
                    // checkEmpty is treated here as true for empty input. The phone is checked
                    // raw, then trimmed, then with all spaces removed: for example, " 138 1234
                    // 5678 " becomes "13812345678" before isPhoneNumber. checkedPhone stays null
                    // on any failure.
                    if (!CommonUtils.checkEmpty(phone, phoneError)) {
                        String trimmedPhone = phone.trim();
                        if (!CommonUtils.checkEmpty(trimmedPhone, phoneError)) {
                            checkedPhone = trimmedPhone.replace(" ", "");
                            if (!CommonUtils.isPhoneNumber(checkedPhone)) {
                                CommonUtils.showToastText(phoneError);
                                checkedPhone = null;
                            }
                        }
                    }
                    Observable observable = null;
                    if (!TextUtils.isEmpty(checkedPhone)) {
                        String codeError = BaseApplication.instance.getString(2131821042);
                        String code = null;
                        // The code is only trimmed; spaces inside it are kept.
                        if (!CommonUtils.checkEmpty(s, codeError)) {
                            String trimmedCode = s.trim();
                            if (!CommonUtils.checkEmpty(trimmedCode, codeError)) {
                                code = trimmedCode;
                            }
                        }
                        if (!TextUtils.isEmpty(code)) {
                            observable = HttpManager.getInstance().checkVerifyCode(checkedPhone, code);
                        }
                    }
                    // When no request was built, only a log line is written and no loading
                    // indicator appears.
                    if (observable == null) {
                        AppLogger.logWithCaller(Log.DEBUG, loginPresenter.tag, "LoginPresenter checkVerifyCode: mResponseBodyObservable is null ");
                    } else {
                        loginPresenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
                        loginPresenter.subscribe(observable, new AuthCallback(loginPresenter));
                    }
                } else {
                    ((LoginPresenter) presenter).login(true, phone, s, "authorization_code");
                }
            }
        });
    }

    @Override
    public void parseIntent(Bundle extras) {
        // The countdown starts on entry; its listener keeps the resend text disabled while ticks
        // arrive.
        startCountdown();
    }

    @Override
    public void showCarInfoResult(CarInfo carInfo) {
        // Both branches close LoginOrRegisterActivity and this screen. A LoginSuccessBean carrying
        // the car info is posted only when that car info has a non-empty VIN.
        if (carInfo != null && !TextUtils.isEmpty(carInfo.vin)) {
            ActivityStack.getInstance().finishActivity(LoginOrRegisterActivity.class);
            LoginSuccessBean loginSuccessBean = new LoginSuccessBean();
            loginSuccessBean.carInfo = carInfo;
            CommonUtils.postEvent(loginSuccessBean);
            finish();
        } else {
            ActivityStack.getInstance().finishActivity(LoginOrRegisterActivity.class);
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter(new LoginModel());
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        // Cleared unconditionally, because the listener lives on the shared CommonUtils instance
        // and otherwise keeps pointing at this destroyed screen's views.
        CommonUtils.getInstance().countdownListener = null;
        if (mPlVerifyCode != null) {
            mPlVerifyCode.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mPlVerifyCode.isFocusableInTouchMode()) {
            mPlVerifyCode.showKeyboardDelayed();
        }
    }

    public final void startCountdown() {
        // The shared instance holds a single listener, so starting a countdown here replaces any
        // listener set before.
        disposable = CommonUtils.getInstance().startCountdown();
        CommonUtils.getInstance().countdownListener = new CommonUtils.CountdownListener() {
            @Override
            public void onTick(Long time) {
                mTvCountDown.setEnabled(false);
                // Values below 10 get a leading zero: 7 shows as "07" and 12 as "12".
                mTvCountDown.setText(String.format(getResources().getString(2131821119), (time < 10 ? "0" : "") + time));
                mTvCountDown.setTextColor(getResources().getColor(2131099791));
            }

            @Override
            public void onFinish() {
                mTvCountDown.setEnabled(true);
                mTvCountDown.setText(getString(2131821096));
                mTvCountDown.setTextColor(getResources().getColor(2131099807));
            }

            @Override
            public void onError2() {
                // An error ends the countdown the same way a finish does, so the resend text is
                // re-enabled.
                onFinish();
            }
        };
    }

    @Override
    public void showStatusError(int code, String msg) {
        // Only status 4000023 opens the dialog, which is built once and cannot be dismissed by
        // touching outside; every other status shows the message and closes the screen.
        if (code == 4000023) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(this);
                tipDialog.mTvTipTitleCommon.setText(2131821769);
                tipDialog.mTvTipContent.setText(2131821768);
                tipDialog.mBtnTipConfirm.setText(2131821640);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setDismissVisible(true);
                tipDialog.setContentIconVisible(true);
                tipDialog.setButtonStyle(true);
                tipDialog.confirmListener = new FinishDialogClickListener(this);
            }
            tipDialog.showDialog();
        } else {
            showToast2(msg);
            finish();
        }
    }
}
