/*
 * Drives the reset-password form, which has fields for the phone, the verification code and the
 * password typed twice. watchInput installs one text watcher per field, keyed by a numeric type,
 * which filters characters and, for the phone, recomputes phoneValid. updateVerifyButton turns
 * phoneValid and counting into the state of the send-code button. Clicks are handed to listener
 * objects, and requests go through a RegisterPresenter, whose results arrive via the LoginView
 * callbacks below.
 */
package com.syvato.toc.activity;

import app.client.core.common.util.InputUtils;
import app.common.CommonUtils;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.widget.ClearEditText;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.listeners.FinishClickListener;
import app.listeners.ResetPasswordClickListener;
import app.listeners.SendVerifyCodeClickListener;
import app.login.model.AccountModel;
import app.login.presenter.RegisterPresenter;
import app.login.view.LoginView;
import app.client.core.widget.text.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

public class ForgotPwdActivity extends BaseActivity implements LoginView {
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_right)
    public TextView mTvRight;

    @BindView(R.id.et_phone)
    public ClearEditText mEtPhone;

    @BindView(R.id.et_verify_code)
    public ClearEditText mEtVerifyCode;

    @BindView(R.id.tv_verify_code)
    public TextView mTvVerifyCode;

    @BindView(R.id.et_password)
    public ClearEditText mEtPassword;

    @BindView(R.id.et_password_again)
    public ClearEditText mEtPasswordAgain;

    /**
     * Disposed in onDestroy, where the shared InputUtils countdown listener is also cleared, but
     * only when this field is non-null.
     */
    public Disposable disposable;
    /**
     * Both flags feed updateVerifyButton; the button is live only when phoneValid is true and
     * counting is false.
     */
    public boolean phoneValid = false;
    public boolean counting = false;

    public static final String TAG = ForgotPwdActivity.class.getSimpleName();

    @Override
    public void showToast(String data) {
        // The data argument is not shown: a fixed string resource is toasted and the screen
        // closes.
        AppLogger.logWithCaller(Log.DEBUG, ForgotPwdActivity.TAG, "resetPasswordSuccess: ");
        showToastById(2131821093);
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        AppLogger.logWithCaller(Log.DEBUG, ForgotPwdActivity.TAG, "resetPasswordFailure: code:" + code + ",msg:" + msg);
        showToast2(msg);
    }

    @Override
    public void showFailure(int code, String msg) {
        AppLogger.logWithCaller(Log.DEBUG, ForgotPwdActivity.TAG, "sendVerifyCodeFailure: code:,msg:" + msg);
        showToast2(msg);
    }

    @Override
    public void showText(String data) {
        AppLogger.logWithCaller(Log.DEBUG, ForgotPwdActivity.TAG, "sendVerifyCodeSuccess: ");
        showToast2(data);
    }


    @Override
    public int getLayoutId() {
        return 2131492920;
    }


    @Override
    public void initView() {
    }


    @Override
    public void initData() {
        mLlBack.setOnClickListener(new FinishClickListener(this));
        mTvVerifyCode.setOnClickListener(new SendVerifyCodeClickListener(this));
        mTvRight.setOnClickListener(new ResetPasswordClickListener(this));
    }


    @Override
    public void parseIntent(Bundle extras) {
        mTvTitle.setText(2131821071);
        mTvRight.setText(2131821067);
        mTvRight.setVisibility(View.VISIBLE);
        // Type codes are 101 for the phone, 202 for the verification code, and 303 and 404 for the
        // two password fields. updateVerifyButton runs while phoneValid is still false, so the
        // send-code button starts disabled.
        watchInput(mEtPhone, 101);
        watchInput(mEtVerifyCode, 202);
        updateVerifyButton();
        watchInput(mEtPassword, 303);
        watchInput(mEtPasswordAgain, 404);
    }

    @Override
    public BasePresenter createPresenter() {
        return new RegisterPresenter(new AccountModel());
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            InputUtils.getInstance().countdownListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSingleClick(View view) {
    }

    public final void watchInput(ClearEditText phoneEt, int type) {
        phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (type == 101) {
                    // Reads the whole field rather than s, after onTextChanged has already passed
                    // this change to the phone formatter.
                    phoneValid = CommonUtils.isPhoneNumber(mEtPhone.getText().toString());
                    updateVerifyButton();
                } else if (type == 202) {
                    // 验证码只允许输入数字，删除最后输入的非法字符
                    if (s != null && s.length() != 0) {
                        int length = s.length();
                        if (length > 0) {
                            int last = length - 1;
                            // Only the last character is checked: for example, "12a" ends in "a"
                            // and becomes "12". Deleting from s calls afterTextChanged again,
                            // which stops once the last character is a digit or the field is
                            // empty.
                            if (!"1234567890".contains(s.toString().substring(last))) {
                                s.delete(last, length);
                            }
                        }
                    }
                } else if (type == 303 || type == 404) {
                    // 密码只允许输入字母、数字和常用符号，删除最后输入的非法字符
                    int length = s.length();
                    if (length > 0) {
                        int last = length - 1;
                        // Allowed are ASCII letters, digits, space and the listed symbols; the
                        // escapes in the literal also admit a backslash, a hyphen and a double
                        // quote. For example, typing "é" after "ab1" leaves "ab1".
                        if (!"`~!@#$%^&*()_\\-+=< ?:\"{},./;'[]1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                                .contains(s.toString().substring(last))) {
                            s.delete(last, length);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 101) {
                    // Formatting runs here with the change's start and removed length, before
                    // afterTextChanged reads the field.
                    CommonUtils.getInstance().formatPhoneNumberInput(mEtPhone, s, start, before);
                }
            }
        });

    }

    public final void updateVerifyButton() {
        // Enabled, clickable and selected always share one value: phoneValid true with counting
        // false gives true for all three.
        mTvVerifyCode.setEnabled(phoneValid && !counting);
        mTvVerifyCode.setClickable(phoneValid && !counting);
        mTvVerifyCode.setSelected(phoneValid && !counting);
    }
}
