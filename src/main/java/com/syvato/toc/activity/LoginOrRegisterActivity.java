/*
 * Runs the phone and WeChat login screen. It formats and checks the typed number, makes both login
 * buttons depend on the protocol checkbox, and hands requests to LoginPresenter, whose results
 * come back through the LoginDataView callbacks below. A WXUserInfo extra on the launching intent
 * puts the screen into a WeChat-binding mode, held in weChatInfo. showNotice forwards that info to
 * InPutVerifyCodeActivity, and backToMain clears it instead of leaving. On login success the
 * LoginReturnBean is saved to MMKV and car info is requested, and a non-empty VIN is then posted
 * as a LoginSuccessBean.
 */
package com.syvato.toc.activity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.navi.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.MainActivity;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.activity.WebActivity;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.wechat.WeChatInfo;

import app.listeners.DismissDialogListener;
import app.listeners.EnsureRunningRunnable;
import app.listeners.ImeSendActionListener;
import app.listeners.LoginRequestHandler;
import app.listeners.SubscriptionObserver;
import app.login.model.LoginModel;
import app.login.presenter.LoginPresenter;
import app.base.ActivityStack;
import app.base.BasePresenter;
import app.common.AppLogger;
import app.common.ShareHelper;
import app.client.core.widget.text.SimpleTextWatcher;
import app.login.view.LoginDataView;

public class LoginOrRegisterActivity extends BaseActivity implements LoginDataView {

    @BindView(value = R.id.iv_back)
    public ImageView mIvBack;
    @BindView(value = R.id.et_login_phone_number)
    public EditText mEtLoginPhone;
    @BindView(value = R.id.tv_agreement)
    public TextView mTvAgreement;
    @BindView(value = R.id.btn_get_verify_code)
    public Button mBtnGetVerifyCode;
    @BindView(value = R.id.sp_phone_global)
    public Spinner mSpPhoneGlobal;
    @BindView(value = R.id.ll_wechat_login)
    public LinearLayout mWechatLoginLayout;
    @BindView(value = R.id.ll_wechat_login_area)
    public LinearLayout mWechatLoginArea;

    /**
     * Both login branches of onSingleClick read this checkbox; while it is unchecked they only
     * show a toast and send nothing.
     */
    @BindView(value = R.id.cb_read_protocol)
    public CheckBox mReadProtocolFlag;

    public static final int PLACEHOLDER_CODE = 0;
    /**
     * Created in parseIntent and used by onDestroy and wxAppReceiver, so parseIntent has to run
     * before either of them.
     */
    public IWXAPI wxApi;

    public Disposable disposables;
    public TipDialog tipDialog;
    /**
     * Non-null only while the screen is in WeChat-binding mode: set from the intent in initView
     * and cleared by backToMain.
     */
    public WeChatInfo weChatInfo;

    /**
     * Wires the number field and the clickable views; the field's editor action goes to an
     * ImeSendActionListener that holds this activity.
     */
    @Override
    public void initData()
    {
        // 禁止输入除数字之外的字符
        mEtLoginPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 检测电话号格式
        mEtLoginPhone.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reformats the text as it is typed, so the field holds a spaced number; anything
                // read from it goes through CommonUtils.trimEditable before use.
                CommonUtils.getInstance().formatPhoneNumberInput(mEtLoginPhone, s, start, before);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                String phoneNum = editable.toString().trim();
                // The verify-code button stays disabled until the trimmed text passes
                // CommonUtils.isPhoneNumber, so clicks never send a partial number.
                mBtnGetVerifyCode.setEnabled(CommonUtils.isPhoneNumber(phoneNum));
                // Any non-empty text whose first digit is not 1 shows a toast at once, so typing
                // "2" triggers it but an empty field does not; the button state above is set
                // separately from this check.
                if (phoneNum.length() > 0 && !phoneNum.startsWith("1")) {
                    showToastById(2131821082);
                }
            }
        });

        // The button, WeChat row and back arrow all share onSingleClick, which tells them apart by
        // view id.
        mBtnGetVerifyCode.setOnClickListener(this);
        mEtLoginPhone.setOnEditorActionListener(new ImeSendActionListener(this));
        mWechatLoginLayout.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void initView()
    {
        weChatInfo = getIntent().getParcelableExtra("WXUserInfo");
        // A WeChat login starts right away, with the openId passed in both credential slots and
        // type "wx"; its outcome returns through the presenter's view callbacks.
        if (weChatInfo != null) {
            ((LoginPresenter)presenter).login(false, weChatInfo.openId, weChatInfo.openId, "wx");
        }
        // The span offsets are fixed character positions. Characters 12 to 17 open the agreement
        // page and characters 19 to the end open the privacy page, so a shorter or reworded string
        // resource needs new numbers, and one under 18 characters makes setSpan throw.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(2131820585));
        spannableString.setSpan(new AgreementSpan(), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(), 19, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive touches.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 添加链接
        mTvAgreement.setHighlightColor(BaseApplication.getInstance().getResources().getColor(2131100034)); // 点击时的背景色
        mTvAgreement.setText(spannableString);

        // Spinner 适配器
        final String[] countries = getResources().getStringArray(R.array.phone_country_codes);
        // Each row is inflated fresh and shows the phone_country_codes entry at the same index;
        // item ids are just positions.
        mSpPhoneGlobal.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return countries.length;
            }

            @Override
            public Object getItem(int i) {
                return countries[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @SuppressLint({"ViewHolder", "InflateParams"})
            @Override
            public View getView(int i, View view, ViewGroup parent) {
                view = getLayoutInflater().inflate(2131493202, null);
                if (view != null) {
                    TextView textView = (TextView)view.findViewById(R.id.tv_country);
                    textView.setText(countries[i]);
                }
                return view;
            }
        });

        // Prefills the saved number split into 3-4-4 groups from slices [0,3), [3,7) and [7,11),
        // for example 12345678901 becomes 123 4567 8901. The cursor goes to the end and the button
        // is enabled directly.
        String phone = MMKV.defaultMMKV().decodeString("login.success.phone.num", "");
        if (!phone.isEmpty()) {
            phone = phone.substring(0, 3) + ' ' + phone.substring(3, 7) + ' ' + phone.substring(7, 11);
            mEtLoginPhone.setText(phone);
            mEtLoginPhone.setSelection(phone.length());
            mBtnGetVerifyCode.setEnabled(true);
        }

        // The dialog is built only once, cannot be closed by an outside touch, and its confirm
        // goes to DismissDialogListener. The EnsureRunningRunnable is posted on mIvBack, so it
        // runs on the UI thread after this setup returns.
        boolean overdue = getIntent().getBooleanExtra("overdue", false);
        if (overdue) {
            if(tipDialog == null){
                tipDialog = new TipDialog(this);
                tipDialog.mTvTipTitleCommon.setText(2131821107);
                tipDialog.mTvTipContent.setText(2131821109);
                tipDialog.mBtnTipConfirm.setText(2131821640);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setDismissVisible(true);
                tipDialog.setContentIconVisible(true);
                tipDialog.setButtonStyle(true);
                tipDialog.confirmListener = DismissDialogListener.INSTANCE;
            }
            mIvBack.post(new EnsureRunningRunnable(this));
        }
    }

    /**
     * Registers with WeChat and listens for WeChat's refresh broadcast so the registration is
     * renewed; both are undone in onDestroy. Each run also resets safety_code_checked in MMKV to
     * false.
     */
    @Override
    public void parseIntent(Bundle savedInstanceState)
    {
        // 将应用注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(wxAppReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // 重置安全检测码校验状态
        MMKV.defaultMMKV().encode("safety_code_checked", false);
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId()
    {
        return 2131492923;
    }


    /**
     * Callers cast presenter to LoginPresenter throughout, so this must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter(new LoginModel());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result gets the base handling first and is then passed to
        // ShareHelper.onActivityResult2.
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through backToMain, so in WeChat-binding mode it returns to the normal login
        // form instead of closing the screen.
        backToMain();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerReceiver in parseIntent; a receiver left registered would leak this
        // activity. The WeChat API is then unregistered and detached.
        unregisterReceiver(wxAppReceiver);
        wxApi.unregisterApp();
        wxApi.detach();
    }

    @Override
    public void onSingleClick(View v) {
        if(v.getId() == R.id.iv_back) {
            backToMain();
        }
        if(v.getId() == R.id.btn_get_verify_code) {
            if(mReadProtocolFlag.isChecked()){
                ((LoginPresenter)presenter).sendVerifyCode(CommonUtils.trimEditable(mEtLoginPhone.getText()));
                CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_GetVerificationCode", "ON");
            }else{
                showToastById(2131821069);
            }
        }
        if(v.getId() == R.id.ll_wechat_login) {
            if(mReadProtocolFlag.isChecked()){
                // LoginRequestHandler runs on an IO thread and its results reach
                // SubscriptionObserver on the main thread, so that observer may update views.
                Observable.create(new LoginRequestHandler(this))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriptionObserver(this));
            }else{
                showToastById(2131821069);
            }
        }
    }

    @Override
    public void showWarning(int errorCode, String errorMsg) {

    }

    /**
     * 登录错误回调
     * @param errorMsg 错误信息
     */
    @Override
    public void showLoginError(int errorCode, String errorMsg) {
        AppLogger.logWithCaller(Log.DEBUG, logTag, "getVehicleInfoFailure this is for InPutVerifyCodeActivity");
        // Code 100029 ends the login: extra_car_vin is dropped from MMKV, a LoginSuccessBean with
        // no car info is posted, and this screen closes. Any other code shows the message and
        // starts MainActivity with NEW_TASK and CLEAR_TASK, which replaces the whole existing
        // task.
        if(errorCode != 100029) {
            showToast2(errorMsg);
            // 跳转到 MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            MMKV.defaultMMKV().remove("extra_car_vin");
            CommonUtils.postEvent(new LoginSuccessBean());
            ActivityStack.getInstance().finishActivity(LoginOrRegisterActivity.class);
            finish();
        }
    }

    @Override
    public void showLoginResult(LoginReturnBean loginReturnBean) {

    }

    /**
     * 登录成功回调
     * @param loginReturnBean 登录结果
     */
    @Override
    public void showLoginSuccess(LoginReturnBean loginReturnBean) {
        // 保存登录信息
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        // 打印登录结果
        AppLogger.init(l.a.a.d.a.a(loginReturnBean));
        // 加载车辆信息
        ((LoginPresenter)presenter).loadCarInfo(getUserInfo().mUserId);

        // Both SignUp events fire as soon as login succeeds, before the car info result arrives.
        CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_NextStepAfterCode", "EXISTING USER");
        CommonUtils.reportEvent(getApplicationContext(), "SignUp", "SignUp_Done", "ON");
    }

    @Override
    public void showCodeError(int errorCode, String errorMsg) {
        showToast2(errorMsg);
    }

    @Override
    public void setAccount(String account) {
    }

    /**
     * Opens the code entry screen with the trimmed number. mRegisterType is registerWeChat, with
     * the WeChat info added, in binding mode, and registerPhone otherwise; the key argument is
     * unused.
     */
    @Override
    public void showNotice(String key) {
        Intent intent = new Intent(this, InPutVerifyCodeActivity.class);
        intent.putExtra("extra_login_phone", CommonUtils.trimEditable(mEtLoginPhone.getText()));
        if(weChatInfo != null){
            intent.putExtra("WXUserInfo", weChatInfo);
            intent.putExtra("mRegisterType", "registerWeChat");
        }else{
            intent.putExtra("mRegisterType", "registerPhone");
        }
        startActivity(intent);
    }

    /**
     * 微信登录错误回调：错误码 8100013 时隐藏微信登录区域并清空手机号
     */
    @Override
    public void showLoginFailure(int errorCode, String errorMsg) {
        if (errorCode == 8100013) {
            mWechatLoginArea.setVisibility(View.GONE);
            // Clearing the field runs the watcher's afterTextChanged again, which recomputes the
            // verify button state.
            mEtLoginPhone.setText("");
        } else {
            showToast2(errorMsg);
        }
    }

    @Override
    public void showStatusError(int errorCode, String errorMsg) {

    }

    /**
     * In WeChat-binding mode it drops weChatInfo, shows the WeChat area again and refills the
     * saved number in the same 3-4-4 form as initView. Otherwise it starts
     * com.syvato.toc.MainActivity in this app's package and finishes.
     */
    public final void backToMain(){
        if(weChatInfo != null){
            weChatInfo = null;
            mWechatLoginArea.setVisibility(View.VISIBLE);
            String phone = MMKV.defaultMMKV().decodeString("login.success.phone.num", "");
            if (!phone.isEmpty()) {
                phone = phone.substring(0, 3) + ' ' + phone.substring(3, 7) + ' ' + phone.substring(7, 11);
                mEtLoginPhone.setText(phone);
                mEtLoginPhone.setSelection(phone.length());
                mBtnGetVerifyCode.setEnabled(true);
            }
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(CommonUtils.getPackageName(this),
                    "com.syvato.toc.MainActivity"));
            startActivity(intent);
            finish();
        }
    }

    // 获取车辆信息成功回调
    @Override
    public void showCarInfoResult(CarInfo carInfo) {
        AppLogger.logWithCaller(Log.DEBUG, logTag, "getActVehicleInfoSuccess this is for InPutVerifyCodeActivity");
        // Only a non-null car with a non-empty vin is posted; the screen finishes either way.
        if(carInfo != null && !TextUtils.isEmpty(carInfo.vin)) {
            LoginSuccessBean loginSuccessBean = new LoginSuccessBean();
            loginSuccessBean.carInfo = carInfo;
            CommonUtils.postEvent(loginSuccessBean);
        }
        finish();
    }

    /**
     * 协议
     */
    public class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // Opens WebActivity with from set to agreement and a title string; PrivacySpan differs
            // only in those two extras.
            Intent intent = new Intent(LoginOrRegisterActivity.this, WebActivity.class);
            intent.putExtra("from", "agreement");
            intent.putExtra("title", getString(2131820587));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link style first; the color is then replaced and the
            // underline removed.
            super.updateDrawState(ds);
            ds.setColor(BaseApplication.getInstance().getResources().getColor(2131099807));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私
     */
    public class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginOrRegisterActivity.this, WebActivity.class);
            intent.putExtra("from", "private");
            intent.putExtra("title", getString(2131820586));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(BaseApplication.getInstance().getResources().getColor(2131099807));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Re-registers the app id each time WeChat's refresh broadcast arrives; registered in
     * parseIntent and removed in onDestroy.
     */
    public final BroadcastReceiver wxAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    };
}
