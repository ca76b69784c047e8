/*
 * Collects a phone number and a verification code, and returns the code to the calling screen once
 * the check succeeds. Three flags (mPhoneValid, mCodeNotEmpty, mVerifyCodeSending) are the only
 * inputs to the two update methods, which enable or disable the send-code text and the confirm
 * button. Text watchers and the stored phone number change the flags and then call those methods.
 * Clicks go to separate listener objects, while results come back through the FeedbackView
 * callbacks: a successful send starts a countdown held in disposable, and a successful check
 * finishes with the code.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.car.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.widget.ClearEditText;

import app.car.callback.FeedbackView;
import app.car.listener.CodeVerifyCheckClickListener;
import app.car.listener.CodeVerifyCloseClickListener;
import app.car.listener.CodeVerifyCountdownListener;
import app.car.listener.CodeVerifySendClickListener;
import vehicle.account.TrimmedInputValidator;
import app.vehicle.presenter.TravelPresenter;
import app.client.core.widget.text.SimpleTextWatcher;
import app.base.BasePresenter;
import app.common.AppLogger;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class CarSettingCodeVerifyActivity extends BaseActivity implements FeedbackView {

	public static final String TAG = CarSettingCodeVerifyActivity.class.getSimpleName();

	@BindView(R.id.iv_left)
	public ImageView mIvLeft;

	@BindView(R.id.et_safety_phone)
	public ClearEditText mEtSafetyPhone;

	@BindView(R.id.view_line_vertical)
	public View mViewLineVertical;

	@BindView(R.id.et_safety_verify_code)
	public ClearEditText mEtSafetyVerifyCode;

	@BindView(R.id.view_line_horizontal)
	public View mViewLineHorizontal;

	@BindView(R.id.tv_safety_verify_code)
	public TextView mTvSafetyVerifyCode;

	@BindView(R.id.btn_safety_operating)
	public Button mBtnSafetyOperating;

	/**
	 * While this is true, updateVerifyCodeButton keeps the send control disabled even when the
	 * phone number is valid.
	 */
	public boolean mVerifyCodeSending = false;
	public boolean mPhoneValid = false;
	public boolean mCodeNotEmpty = false;
	/**
	 * Countdown subscription from the last successful send. It is null until then, and again after
	 * onDestroy.
	 */
	public Disposable disposable;

	@Override
	public int getLayoutId() {
		return R.layout.activity_car_setting_code_verify;
	}

	@Override
	public void initView() {
		String mPhoneNumber = getUserInfo().mPhone;
		if (!TextUtils.isEmpty(mPhoneNumber)) {
			// a valid stored phone number can no longer be edited
			mPhoneValid = CommonUtils.isPhoneNumber(mPhoneNumber);
			// A stored number that passes isPhoneNumber locks the field. An invalid one is shown
			// but left editable so the user can correct it.
			mEtSafetyPhone.setEnabled(!mPhoneValid);
			mEtSafetyPhone.setText(mPhoneNumber);
			// Refreshes both controls from the flag just set.
			updateOperateButton();
			updateVerifyCodeButton();
		}
	}

	@Override
	public void initData() {
		mEtSafetyPhone.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Validation uses the trimmed text, so leading or trailing spaces do not make a
				// number invalid.
				String inputPhoneNumber = s.toString().trim();
				mPhoneValid = CommonUtils.isPhoneNumber(inputPhoneNumber);
				updateOperateButton();
				updateVerifyCodeButton();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Formatting runs during the change, before afterTextChanged validates the result.
				CommonUtils.getInstance().formatPhoneNumberInput(mEtSafetyPhone, s, start, before);
			}
		});
		mEtSafetyVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String inputCode = s.toString().trim();
				// Whitespace counts as empty: an input of two spaces trims to "" and leaves the
				// confirm button disabled.
				mCodeNotEmpty = !TextUtils.isEmpty(inputCode);
				updateOperateButton();
			}
		});
		// Each listener gets this activity, so its work reaches the same flags, fields and
		// callbacks.
		mTvSafetyVerifyCode.setOnClickListener(new CodeVerifySendClickListener(this));
		mBtnSafetyOperating.setOnClickListener(new CodeVerifyCheckClickListener(this));
		mIvLeft.setOnClickListener(new CodeVerifyCloseClickListener(this));
	}

	@Override
	public BasePresenter createPresenter() {
		return new TravelPresenter(new TrimmedInputValidator());
	}

	/**
	 * Left empty because every click target here has its own listener, set in initData.
	 */
	@Override
	public void onSingleClick(View v) {
	}

	@Override
	public void parseIntent(Bundle savedInstanceState) {
		mIvLeft.setVisibility(View.VISIBLE);
		updateVerifyCodeButton();
		updateOperateButton();
		// Uses a numeric keyboard for the code, with the clear button hidden on this field.
		mEtSafetyVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEtSafetyVerifyCode.setShowClearBtn(false);
	}

	@Override
	public void onFeedbackError(int code, String msg) {
		AppLogger.logWithCaller(3, TAG, "checkVerifyCodeFailure: code:" + code + ",msg:" + msg);
		showToast2(msg);
	}

	@Override
	public void onFeedbackFail(int code, String msg) {
		AppLogger.logWithCaller(3, TAG, "sendVerifyCodeFailure: code:" + code + ",msg:" + msg);
		showToast2(msg);
	}

	@Override
	public void showFeedbackNotice(String msg) {
		AppLogger.logWithCaller(3, TAG, "sendVerifyCodeSuccess: ");
		showToast2(msg);
		// Keeps the countdown's Disposable so onDestroy can stop it, and registers the countdown
		// listener on the shared CommonUtils instance that drives it.
		disposable = CommonUtils.getInstance().startCountdown();
		CommonUtils.getInstance().countdownListener = new CodeVerifyCountdownListener(this);
	}

	@Override
	public void showFeedbackAlert(String msg) {
		AppLogger.logWithCaller(3, TAG, "checkVerifyCodeSuccess: ");
		Intent intent = new Intent();
		// Returns the code field's text untrimmed, under the "verifyCode" extra with RESULT_OK.
		// requireNonNull throws if the field has no Editable.
		intent.putExtra("verifyCode", Objects.requireNonNull(mEtSafetyVerifyCode.getText()).toString());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public final void updateVerifyCodeButton() {
		// For example, a valid phone with no send in progress enables the control; the same phone
		// while mVerifyCodeSending is true disables it.
		boolean verifyCodeEnable = mPhoneValid && !mVerifyCodeSending;
		mTvSafetyVerifyCode.setEnabled(verifyCodeEnable);
		mTvSafetyVerifyCode.setClickable(verifyCodeEnable);
		mTvSafetyVerifyCode.setSelected(verifyCodeEnable);
	}

	public final void updateOperateButton() {
		// Needs both a valid phone and a non-blank code: a valid phone with an empty code keeps
		// the button disabled.
		boolean operateEnable = mPhoneValid && mCodeNotEmpty;
		mBtnSafetyOperating.setEnabled(operateEnable);
		mBtnSafetyOperating.setClickable(operateEnable);
		mBtnSafetyOperating.setSelected(operateEnable);
	}

	@Override
	public void onDestroy() {
		// The shared countdown listener is cleared only in this branch, so it is reset only when
		// this screen has started a countdown.
		if (this.disposable != null) {
			this.disposable.dispose();
			this.disposable = null;
			CommonUtils.getInstance().countdownListener = null;
		}
		super.onDestroy();
	}
}
