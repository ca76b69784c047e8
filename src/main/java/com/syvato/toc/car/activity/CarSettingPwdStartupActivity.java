/*
 * Screen for viewing, setting, changing, resetting or clearing the startup password of the vehicle
 * whose VIN is stored under "extra_car_vin". On load it requests the user's control code. An empty
 * salt stops there with a non-cancelable tip dialog; otherwise it requests the current startup
 * password and switches the layout into set mode or manage mode. initData() wires the click
 * listeners and the safety-code dialog, and after a successful safety-code check showPwdToast()
 * reads the shared step field to pick what to show next. Three result callbacks toast and finish,
 * showPwdAlert() returns to set mode, and the failure callbacks toast the message they receive.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.R;
import com.syvato.toc.car.bean.clearPasswordLoginBean;
import com.syvato.toc.car.bean.setPasswordLoginBean;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarControlCodeReturnBean;
import com.syvato.toc.common.bean.PwdStartupReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.widget.ClearEditText;

import app.car.listener.CarSettingPwdStartupConfirmListener;
import app.car.listener.CarSettingPwdStartupFocusRunnable;
import app.car.listener.PwdStartupResetClickListener;
import app.car.listener.PwdStartupSubmitListener;
import app.car.listener.PwdStartupSafetyCodeListener;
import app.car.listener.PwdStartupModeListener;
import app.car.listener.PwdStartupCloseListener;
import app.car.listener.PwdStartupOpenClickListener;
import app.car.listener.DismissDialogClickListener;
import app.car.listener.PwdStartupCloseClickListener;
import vehicle.account.PasswordConfirmChecker;
import app.vehicle.presenter.PwdStartupCallback;
import app.vehicle.presenter.CarControlCodeCallback;
import app.vehicle.presenter.CarStatusPresenter;
import app.car.callback.PwdView;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.AppLogger;

/**
 * <p>Description: 车控-车控设置-启动密码</p>
 */
public class CarSettingPwdStartupActivity extends BaseActivity
    implements PwdView {
  public static final String TAG = CarSettingPwdStartupActivity.class.getSimpleName();
  // 安全码校验成功后据此决定下一步操作
  public int step = -101;
  @BindView(R.id.m_v_back)
  public LinearLayout mVBack;
  @BindView(R.id.m_tv_title)
  public TextView mTvTitle;
  @BindView(R.id.m_et_pwd_startup_again)
  public ClearEditText mEtPwdStartupAgain;
  @BindView(R.id.m_view_line_middle_horizontal_first)
  public View mViewLineMiddleHorizontalFirst;
  @BindView(R.id.m_et_pwd_startup_new)
  public ClearEditText mEtPwdStartupNew;
  @BindView(R.id.m_view_line_middle_horizontal_second)
  public View mViewLineMiddleHorizontalSecond;
  @BindView(R.id.m_et_pwd_startup_old)
  public ClearEditText mEtPwdStartupOld;
  @BindView(R.id.m_tv_pwd_startup_note)
  public TextView mTvPwdStartupNote;
  @BindView(R.id.m_view_bg_top)
  public View mViewBgTop;
  @BindView(R.id.m_tv_pwd_startup_set_note)
  public TextView mTvPwdStartupSetNote;
  @BindView(R.id.m_tv_pwd_startup_renew)
  public TextView mTvPwdStartupRenew;
  @BindView(R.id.m_tv_pwd_startup_forgot)
  public TextView mTvPwdStartupForgot;
  @BindView(R.id.m_tv_pwd_startup_clear)
  public TextView mTvPwdStartupClear;
  @BindView(R.id.m_tv_pwd_startup_set)
  public TextView mTvPwdStartupSet;
  @BindView(R.id.m_tv_car_setting_okay)
  public TextView mTvCarSettingOkay;
  /**
   * Assigned only when the server returns a non-empty power-on password; set mode leaves it
   * untouched, so it stays null unless a password was found.
   */
  public PwdStartupReturnBean pwdStartupReturnBean;
  /**
   * Marks which use of the shared tipDialog is current: true for the missing-salt prompt, false
   * for the step-3 notice.
   */
  public boolean tipPending = false;
  public TipDialog tipDialog;
  public SafetyCodeDialog safetyDialog;
  /**
   * Read from MMKV in parseIntent(); the getPowerOnPwd request is keyed by it.
   */
  public String carVin;

  @Override
  public int getLayoutId() {
    return R.layout.activity_car_setting_pwd_startup;
  }

  @Override
  public void parseIntent(Bundle savedInstanceState) {
    // The VIN comes from MMKV storage, not from the Intent extras; an empty or missing value
    // toasts and finishes.
    carVin = MMKV.defaultMMKV().decodeString("extra_car_vin");
    if (TextUtils.isEmpty(carVin)) {
      showToastById(R.string.no_bound);
      finish();
    }

    // These lines still run after finish(), because finish() only schedules closing; all three
    // entry fields are limited to numeric input.
    mTvTitle.setText(R.string.car_pwd_start_up);
    mEtPwdStartupNew.setInputType(InputType.TYPE_CLASS_NUMBER);
    mEtPwdStartupAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
    mEtPwdStartupOld.setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  @Override
  public void onSingleClick(View v) {

  }

  @Override
  public void initData() {
    mVBack.setOnClickListener(new PwdStartupCloseListener(this));

    // 稍后更改、知道了
    tipDialog = new TipDialog(this);
    tipDialog.setCancelable(true);
    tipDialog.setCanceledOnTouchOutside(true);
    tipDialog.setContentIconVisible(true);
    tipDialog.setDismissVisible(true);
    // The tip dialog starts out cancelable. The missing-salt path later makes it non-cancelable
    // and step 3 makes it cancelable again, so each use sets the flags it needs.
    tipDialog.confirmListener = new CarSettingPwdStartupConfirmListener(this);

    safetyDialog = new SafetyCodeDialog(this);
    // The safety-code dialog can't be cancelled by the back key or by a touch outside it.
    safetyDialog.dialog.setCancelable(false);
    safetyDialog.dialog.setCanceledOnTouchOutside(false);
    safetyDialog.dialog.setCanceledOnTouchOutside(false);
    safetyDialog.resultListener = new PwdStartupSafetyCodeListener(this);

    // Each of the five action entries gets its own listener; none goes through onSingleClick(),
    // which does nothing.
    mTvPwdStartupClear.setOnClickListener(new PwdStartupResetClickListener(this));
    mTvPwdStartupForgot.setOnClickListener(new PwdStartupModeListener(this));
    mTvPwdStartupRenew.setOnClickListener(new PwdStartupOpenClickListener(this));
    mTvPwdStartupSet.setOnClickListener(new PwdStartupCloseClickListener(this));
    mTvCarSettingOkay.setOnClickListener(new PwdStartupSubmitListener(this));
  }

  @Override
  public BasePresenter createPresenter() {
    // initView() casts this.presenter back to CarStatusPresenter, so the type built here must stay
    // the same.
    return new CarStatusPresenter(new PasswordConfirmChecker());
  }

  @Override
  public void initView() {
    CarStatusPresenter presenter = (CarStatusPresenter) this.presenter;
    String userId = getUserInfo().mUserId;
    // First request in the chain. It is keyed by the logged-in user id, while the later password
    // lookup uses carVin.
    presenter.getView().showLoading("加载中...");
    presenter.subscribe(HttpManager.createApiService().getControlCode(userId),
        new CarControlCodeCallback(presenter));
  }

  @Override
  public void showPwdControlCode(CarControlCodeReturnBean carControlCodeReturnBean) {
    AppLogger.log(3, TAG, "getControlCodeSuccess: ");
    String salt = null;
    salt = carControlCodeReturnBean.mSalt;
    // The salt is handed to saveUserSalt() before the emptiness check, so a null or empty value is
    // passed on as well.
    CommonUtils.saveUserSalt(salt);
    // A null or zero-length mSalt takes this branch: loading is hidden, the tip dialog becomes
    // non-cancelable with a "later" button, and no password request is sent. Any non-empty salt
    // goes on to getPowerOnPwd(carVin).
    if (TextUtils.isEmpty(salt)) {
      hideLoading();
      tipPending = true;
      tipDialog.mTvTipTitleCommon
          .setText(R.string.open_function_before_car_management);
      tipDialog.mTvTipContent.setText(R.string.control_code_not_exist_toast);
      tipDialog.setCancelable(false);
      tipDialog.setCanceledOnTouchOutside(false);
      tipDialog.mBtnTipConfirm.setText(BaseApplication.appContext.getResources()
          .getString(R.string.later_modification));
      // The showing check keeps showDialog() from being called again while the dialog is already
      // up.
      if (tipDialog != null && !tipDialog.isDialogShowing()) {
        tipDialog.showDialog();
      }
    } else {
      CarStatusPresenter presenter = (CarStatusPresenter) this.presenter;
      presenter.getView().showLoading("加载中...");
      // The power-on password is looked up by the vehicle VIN, not by the user id used for the
      // control code.
      presenter.subscribe(HttpManager.createApiService().getPowerOnPwd(carVin),
          new PwdStartupCallback(presenter));
    }
  }

  @Override
  public void showPwdStartup(PwdStartupReturnBean pwdStartupReturnBean) {
    AppLogger.log(3, TAG, "getPowerOnPwdSuccess: ");
    // A null result and an empty mPowerOnPwd are handled alike: warning icon, both entry groups
    // hidden, and set mode shown.
    if (null == pwdStartupReturnBean || TextUtils.isEmpty(pwdStartupReturnBean.mPowerOnPwd)) {
      setNoteIcon(R.drawable.icon_common_warning);
      setOldPwdVisible(false);
      setNewPwdVisible(false);
      showSetPwdMode();
    } else {
      // Manage mode keeps the result, shows the check icon and the clear, renew and forgot
      // entries, and hides the set entry.
      this.pwdStartupReturnBean = pwdStartupReturnBean;
      setNoteIcon(R.drawable.icon_common_right);
      setOldPwdVisible(false);
      setNewPwdVisible(false);
      mViewBgTop.setVisibility(View.VISIBLE);
      mTvPwdStartupClear.setVisibility(View.VISIBLE);
      mTvPwdStartupRenew.setVisibility(View.VISIBLE);
      mTvPwdStartupForgot.setVisibility(View.VISIBLE);
      mTvPwdStartupSet.setVisibility(View.GONE);
      mTvPwdStartupSetNote.setVisibility(View.VISIBLE);
      mTvPwdStartupSetNote.setText(R.string.car_keep_pwd_note);
      // The new-password field is relabelled with the old-password hint here; showSetPwdMode()
      // puts the new-password hint back.
      mEtPwdStartupNew.setHint(R.string.car_input_old_pwd_hint);
    }
  }

  @Override
  public void showPwdNotice(String pwdChangeNoticeReturnBean) {
    AppLogger.log(3, TAG, "editPowerOnPwdSuccess: ");
    showToastById(R.string.pwd_edit_success);
    finish();
  }

  @Override
  public void showPwdHint(String retrievePwdReturnBean) {
    AppLogger.log(3, TAG, "resetPowerOnPwdSuccess: ");
    showToastById(R.string.pwd_retrieve_success);
    finish();
  }

  @Override
  public void showPwdMessage(String pwdSetResultReturnBean) {
    AppLogger.log(3, TAG, "setPowerOnPwdSuccess: ");
    showToastById(R.string.pwd_set_success);
    // A setPasswordLoginBean event is posted through CommonUtils before the screen finishes.
    setPasswordLoginBean busEvent = new setPasswordLoginBean();
    CommonUtils.postEvent(busEvent);
    finish();
  }

  @Override
  public void showPwdAlert(String pwdClearSuccessResultReturnBean) {
    AppLogger.log(3, TAG, "clearPowerOnPwdSuccess: ");
    showToastById(R.string.pwd_clear_success);
    // Clearing does not close the screen. It resets to the same layout showPwdStartup() uses when
    // no password exists, then posts a clear event.
    setNoteIcon(R.drawable.icon_common_warning);
    setOldPwdVisible(false);
    setNewPwdVisible(false);
    showSetPwdMode();

    clearPasswordLoginBean busEvent = new clearPasswordLoginBean();
    CommonUtils.postEvent(busEvent);
  }

  @Override
  public void showPwdToast(String safetyResultReturnBean) {
    AppLogger.log(3, TAG, "checkControlCodeSuccess: ");
    // Example: step 1 shows the old, new and repeat fields with the confirm button and hides every
    // action entry, while step 2 launches code verification and leaves this layout as it is.
    if (0 == step) {
      setOldPwdVisible(false);
      setNewPwdVisible(true);
      hideActionButtons();
    } else if (1 == step) {
      setOldPwdVisible(true);
      setNewPwdVisible(true);
      hideActionButtons();
    } else if (2 == step) {
      // Request code 101 ties the verification result to onActivityResult(), which then shows
      // new-password entry.
      startActivityForResult(new Intent(this, CarSettingCodeVerifyActivity.class), 101);
    } else if (3 == step) {
      // Step 3 reuses tipDialog, so its title, content, cancel flags and button text are all reset
      // here rather than keeping the missing-salt settings.
      tipPending = false;
      tipDialog.mTvTipTitleCommon.setText(R.string.security_verification_pass_tips);
      tipDialog.mTvTipContent.setText(R.string.confirm_later_input_contact_pwd);
      tipDialog.setCancelable(true);
      tipDialog.setCanceledOnTouchOutside(true);
      tipDialog.cancelListener = DismissDialogClickListener.INSTANCE;
      tipDialog.mBtnTipConfirm.setText(BaseApplication.appContext.getResources()
          .getString(R.string.i_known));
      if (tipDialog != null && !tipDialog.isDialogShowing()) {
        tipDialog.showDialog();
      }
    }
  }

  @Override
  public void onPwdLoadFail(int status, String msg) {
    // The seven failure handlers differ only in their log text, and each toasts msg unchanged.
    AppLogger.log(3, this.TAG, "clearPowerOnPwdFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdError(int status, String msg) {
    AppLogger.log(3, this.TAG, "editPowerOnPwdFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdFail(int status, String msg) {
    AppLogger.log(3, this.TAG, "resetPowerOnPwdFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdResult(int status, String msg) {
    AppLogger.log(3, this.TAG, "setPowerOnPwdFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdAction(int status, String msg) {
    AppLogger.log(3, this.TAG, "checkControlCodeFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdActionFail(int status, String msg) {
    AppLogger.log(3, this.TAG, "getPowerOnPwdFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
  }

  @Override
  public void onPwdRequestFail(int status, String msg) {
    AppLogger.log(3, this.TAG, "getControlCodeFailure: code:" + status + ",msg:" + msg);
    this.showToast2(msg);
    // Of the seven failure handlers, only this one also finishes the screen.
    this.finish();
  }

  public final void setNoteIcon(int icon) {
    // setCompoundDrawables() draws with the bounds the drawable already has, so they are first set
    // to its minimum size; without this the icon above the note text would not appear.
    Drawable drawable = BaseApplication.appContext.getResources().getDrawable(icon);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mTvPwdStartupSetNote.setCompoundDrawables(null, drawable, null, null);
  }

  public final void setOldPwdVisible(boolean isVisible) {
    // GONE rather than INVISIBLE, so the hidden field and its divider take no space.
    int visiblity = isVisible ? View.VISIBLE : View.GONE;
    mEtPwdStartupOld.setVisibility(visiblity);
    mViewLineMiddleHorizontalSecond.setVisibility(visiblity);
  }

  public final void setNewPwdVisible(boolean isVisible) {
    int visiblity = isVisible ? View.VISIBLE : View.GONE;
    mViewLineMiddleHorizontalFirst.setVisibility(visiblity);
    mEtPwdStartupNew.setVisibility(visiblity);
    // The focus runnable is posted 300 ms later so it runs after this visibility change; it is
    // posted on every call, including calls that hide.
    mEtPwdStartupNew.postDelayed(new CarSettingPwdStartupFocusRunnable(this), 300);
    mEtPwdStartupAgain.setVisibility(visiblity);
    mTvPwdStartupNote.setVisibility(visiblity);
    mTvCarSettingOkay.setVisibility(visiblity);
  }

  /**
   * Used before password entry: every action entry and the set note are hidden, the set entry
   * included.
   */
  public final void hideActionButtons() {
    mViewBgTop.setVisibility(View.GONE);
    mTvPwdStartupClear.setVisibility(View.GONE);
    mTvPwdStartupRenew.setVisibility(View.GONE);
    mTvPwdStartupForgot.setVisibility(View.GONE);
    mTvPwdStartupSet.setVisibility(View.GONE);
    mTvPwdStartupSetNote.setVisibility(View.GONE);
  }

  /**
   * Set mode leaves only the set entry and the note, showing the set-password note and the
   * new-password hint.
   */
  public final void showSetPwdMode() {
    mViewBgTop.setVisibility(View.VISIBLE);
    mTvPwdStartupClear.setVisibility(View.GONE);
    mTvPwdStartupRenew.setVisibility(View.GONE);
    mTvPwdStartupForgot.setVisibility(View.GONE);
    mTvPwdStartupSet.setVisibility(View.VISIBLE);
    mTvPwdStartupSetNote.setVisibility(View.VISIBLE);
    mTvPwdStartupSetNote.setText(R.string.car_set_pwd_note);
    mEtPwdStartupNew.setHint(R.string.car_input_new_pwd_hint);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored for both request codes, and so is a null data Intent further
    // down.
    if (Activity.RESULT_OK != resultCode) {
      return;
    }

    // Result of the verification launched at step 2: step is set to 2 and only new-password entry
    // is shown.
    if (101 == requestCode) {
      if (null != data) {
        step = 2;
        setOldPwdVisible(false);
        setNewPwdVisible(true);
        hideActionButtons();
      }
    } else if (102 == requestCode) {
      if (null != data) {
        // A false or missing verifyCodeSetting closes the screen; true drops back to set mode.
        boolean verifyCodeSetting = data.getBooleanExtra("verifyCodeSetting", false);
        if (verifyCodeSetting) {
          setOldPwdVisible(false);
          setNewPwdVisible(false);
          showSetPwdMode();
        } else {
          finish();
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    // The dialogs are dismissed before super.onDestroy() so none stays attached to the finishing
    // window; the safety dialog is also reset.
    if (null != safetyDialog) {
      if (safetyDialog.isDialogShowing()) {
        safetyDialog.dismissDialog();
      }
      safetyDialog.reset();
    }
    if (null != tipDialog) {
      if (tipDialog.isDialogShowing()) {
        tipDialog.dismissDialog();
      }
    }
    super.onDestroy();
  }
}
