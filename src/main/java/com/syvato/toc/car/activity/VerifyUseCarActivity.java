/*
 * Screen where the user types another person's mobile number: each edit is checked locally, and
 * once the text is eleven digits starting with 1 that pass CommonUtils.isPhoneNumber it is sent
 * through the AccountPresenter to CarApi.isRegistered. Replies come back through the RelativesView
 * callbacks. showMessage stores the returned number and enables Next only when that number is
 * non-empty. showError disables Next and, for code 100013, opens a bottom sheet offering to go
 * back or to share to a friend. A WeChat API handle is created in parseIntent, registered again
 * whenever the refresh broadcast arrives, and released in onDestroy together with the receiver.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvato.toc.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.base.BaseActivity;

import app.car.callback.RelativesView;
import app.car.listener.VerifyUseCarBackListener;
import app.car.listener.VerifyUseCarNextClickListener;
import app.car.listener.VerifyUseCarPhoneFocusRunnable;
import app.car.listener.VerifyUseCarShareClickListener;
import app.car.listener.DialogDismissListener;
import app.base.BasePresenter;
import app.common.ShareHelper;
import app.http.api.HttpManager;
import app.client.core.widget.text.SimpleTextWatcher;
import app.vehicle.presenter.AccountPresenter;
import app.vehicle.presenter.StringDataCallback;
import app.login.model.AccountModel;
import vehicle.api.CarApi;

import java.util.List;

/**
 * 验证对方手机号(微信分享)
 */
public class VerifyUseCarActivity extends BaseActivity implements RelativesView {
    /***********************获取控件的注释*************************/
    @BindView(R.id.topbar_title)
    public TextView mTvTitle;
    /**
     * Error label that is shown when the typed number fails the local checks and hidden when the
     * field is empty or the number is well formed.
     */
    @BindView(R.id.account_error)
    public TextView mTvFriendsPhoneError;
    @BindView(R.id.et_setFriendsPhone)
    public EditText mEtSetFriendsPhone;
    @BindView(R.id.btn_next)
    public Button mBtnNext;


    /**
     * 校验返回的手机号
     */
    public String verifiedPhone;

    public static final int defaultFlag = 0;
    /**
     * Created in parseIntent; both the receiver below and onDestroy dereference it, so parseIntent
     * must have run before either of them.
     */
    public IWXAPI wxApi;

    /**
     * Registers the app with WeChat again each time the broadcast filtered in parseIntent arrives;
     * it is registered there and unregistered in onDestroy, so those two calls stay paired.
     */
    public final BroadcastReceiver wxRegisterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_use_car;
    }

    @Override
    public void showError(int code, String message) {
        // Every error first disables Next, so a number the server rejected cannot be submitted.
        mBtnNext.setEnabled(false);
        // Code 100013 gets a bottom sheet instead of a toast; every other code falls through to
        // showToast2 with the server message.
        if (code == 100013) {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SimpleDialogStyle);
            dialog.setContentView(R.layout.un_registed);
            // Neither the back key nor a touch outside closes the sheet, so the user has to pick
            // one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            (dialog.findViewById(R.id.go_back_btn)).setOnClickListener(new DialogDismissListener(dialog));
            (dialog.findViewById(R.id.share_to_friend_btn)).setOnClickListener(new VerifyUseCarShareClickListener(VerifyUseCarActivity.this));

            return;
        }
        showToast2(message);
    }

    @Override
    public void showFailure(String message) {
        showToast2(message);
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.verifyUsePhoneNumber);
    }


    @Override
    public void initData() {
        findViewById(R.id.topbar_back).setOnClickListener(new VerifyUseCarBackListener(VerifyUseCarActivity.this));


        // Re-validates on every edit; Next is disabled at the start of each pass and turned on
        // again only after a well-formed number has been sent for checking.
        mEtSetFriendsPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //判断输入是否合法
                String phone = s.toString().trim();
                mBtnNext.setEnabled(false);
                // Clearing the field hides the error without sending anything.
                if (TextUtils.isEmpty(phone)) {
                    mTvFriendsPhoneError.setVisibility(View.GONE);
                    return;
                }
                // 判断是否以1开头
                // 通过presenter判断手机号在system或者car是否存在
                if (phone.startsWith("1")) {
                    //是否以1开头
                    if (phone.length() == 11) {
                        // 校验手机号格式
                        if (!CommonUtils.isPhoneNumber(phone)) {
                            // Eleven digits starting with 1 but rejected by
                            // CommonUtils.isPhoneNumber show the error and stop before the network
                            // call. Other lengths starting with 1, such as the ten digits
                            // 1380013800, leave the label as it was and keep Next disabled.
                            mTvFriendsPhoneError.setVisibility(View.VISIBLE);
                            return;
                        }
                        mTvFriendsPhoneError.setVisibility(View.GONE);

                        // 是否系统用户
                        ((AccountPresenter) presenter).getView2().showLoading("加载中...");
                        // createPresenter returns an AccountPresenter, so these casts hold; the
                        // isRegistered reply is handled by a StringDataCallback wrapping that
                        // presenter.
                        AccountPresenter accountPresenter = (AccountPresenter) presenter;
                        accountPresenter.subscribe(HttpManager.createService(CarApi.class).isRegistered(phone), new StringDataCallback(accountPresenter));
                        // Next is enabled as soon as the request is sent; a later showMessage with
                        // an empty number, or a showError, disables it again.
                        mBtnNext.setEnabled(true);
                    }
                } else {
                    // Any non-empty input that does not start with 1, for example "2", shows the
                    // error at once.
                    mTvFriendsPhoneError.setVisibility(View.VISIBLE);


                }
            }
        });
        mBtnNext.setOnClickListener(new VerifyUseCarNextClickListener(this));
        // 300毫秒获取焦点并输入
        mEtSetFriendsPhone.postDelayed(new VerifyUseCarPhoneFocusRunnable(this), 300);
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // The third argument asks the WeChat SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        registerReceiver(wxRegisterReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    @Override
    public BasePresenter createPresenter() {
        // Must stay an AccountPresenter, because the text watcher casts presenter to that type.
        return new AccountPresenter(new AccountModel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result is also passed to ShareHelper.onActivityResult2.
        ShareHelper.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in parseIntent and releases the WeChat handle before
        // super.onDestroy.
        unregisterReceiver(wxRegisterReceiver);
        wxApi.unregisterApp();
        wxApi.detach();
        super.onDestroy();
    }

    @Override
    public void showMessage(String verifiedPhoneNumber) {
        // A null or empty number from the check leaves Next disabled; a non-empty one enables it
        // and is kept in verifiedPhone.
        this.verifiedPhone = verifiedPhoneNumber;
        mBtnNext.setEnabled(!TextUtils.isEmpty(verifiedPhone));
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void showRelatives(List<RelativesAccountBean> data) {

    }

}
