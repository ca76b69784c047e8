package com.syvato.toc.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.car.R;
import com.syvato.toc.car.dialog.AuthenticationDialog;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.TipDialog;

import app.base.BasePresenter;
import app.car.callback.ContactView;
import app.car.listener.BindingAuthBackClickListener;
import app.car.listener.BindingAuthDialogCallback;
import app.car.listener.BindingAuthDismissListener;
import app.car.listener.BindingAuthenticationClickListener;
import app.common.http.LocationUtils;
import app.vehicle.presenter.BindingAuthenticPresenter;
import vehicle.account.SpacelessInputValidator;

/**
 * The owner's real name (name, ID card, phone) for the car being bound, sent when binding answers
 * 100028. A phone other than the logged-in or bound one is first proven by an SMS code in
 * AuthenticationDialog. A proven owner comes back to the caller as OK.
 */
public class BindingAuthenticationActivity extends BaseActivity implements ContactView {
    @BindView(R.id.id_back)
    public LinearLayout mVBack;
    @BindView(R.id.id_title)
    public TextView mTvTitle;
    @BindView(R.id.binding_real_name)
    public EditText mBindingRealName;
    @BindView(R.id.binding_phone_number)
    public EditText mBindingPhoneNumber;
    @BindView(R.id.binding_card_number)
    public EditText mBindingCardNumber;
    @BindView(R.id.mBtn_authentication)
    public Button mBtnAuthentication;
    @BindView(R.id.phone_wrong_tip)
    public TextView mPhoneWrongTip;
    @BindView(R.id.card_wrong_tip)
    public TextView mCardWrongTip;
    public String realName;
    public String idCard;
    public String phone;
    /**
     * The account's phone, then the phone last proven by SMS code; neither needs a code.
     */
    public String boundPhone;
    /**
     * The VIN being bound, sent with the real name.
     */
    public String extraInfo;
    public Location location;
    public AuthenticationDialog authenticationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_binding_authentication;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // Null when the intent carries no "vin".
        extraInfo = getIntent().getStringExtra("vin");
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.binding_authentication_title);
        // With no user info, boundPhone stays null until a phone is proven by code.
        if (getUserInfo() != null) {
            boundPhone = getUserInfo().mPhone;
        }
        location = LocationUtils.lastKnownLocation(this);
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new BindingAuthBackClickListener(this));
        mBtnAuthentication.setOnClickListener(new BindingAuthenticationClickListener(this));
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public BasePresenter createPresenter() {
        return new BindingAuthenticPresenter(new SpacelessInputValidator());
    }

    @Override
    public void onDestroy() {
        // The code dialog is closed before the activity goes, so its window does not outlive it.
        if (authenticationDialog != null) {
            authenticationDialog.dismissDialog();
        }
        super.onDestroy();
    }

    /**
     * The SMS code went out: the code dialog opens (or its countdown starts again).
     */
    @Override
    public void showNotice(String notice) {
        showToast2(notice);
        // The dialog is made once and reused; later sends only refresh its phone and tip. The cast
        // holds because createPresenter returns a BindingAuthenticPresenter.
        if (authenticationDialog == null) {
            authenticationDialog = new AuthenticationDialog(this);
            authenticationDialog.callback = new BindingAuthDialogCallback(this);
            authenticationDialog.handler = (BindingAuthenticPresenter) presenter;
        }
        // Phone and tip are set on every send, so a reused dialog shows the phone the code went
        // to.
        authenticationDialog.text = phone;
        authenticationDialog.mAuthenticationTip.setText(getString(R.string.authentication_code_sent, phone));
        authenticationDialog.showDialog();
    }

    /**
     * The code was right: the phone counts as proven and the real name is sent.
     */
    @Override
    public void showPair(String data, String provenPhone) {
        // Set before the resubmit, so this phone now counts as proven and needs no second code.
        boundPhone = provenPhone;
        // Expects the dialog made by showNotice; with none, this throws.
        authenticationDialog.dismissDialog();
        // Replays the submit with the same fields, now with the proven phone.
        mBtnAuthentication.performClick();
    }

    /**
     * The real name was accepted: the server's message is shown and closing it returns OK.
     */
    @Override
    public void showInfo(String message) {
        // The result is set before the dialog shows, so OK is returned however the activity then
        // ends.
        setResult(RESULT_OK);
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setButtonStyle(true);
        tipDialog.setContent(message);
        Dialog dialog = tipDialog.dialog;
        dialog.setOnDismissListener(new BindingAuthDismissListener(this));
        tipDialog.showDialog();
    }

    /**
     * The real name was refused: the failure page says why.
     */
    @Override
    public void onCodeError(int code, String message) {
        showToast2(message);
        // "which" tells BindingFailActivity that the real name failed. This activity finishes, so
        // back does not return to the refused form.
        startActivity(new Intent(this, BindingFailActivity.class).putExtra("which", "AuthenticateFail"));
        finish();
    }

    /**
     * The SMS code was wrong: the dialog stays open for another try.
     */
    @Override
    public void onError(int code, String message) {
        showToast2(message);
    }

    /**
     * No SMS code could be sent.
     */
    @Override
    public void onFailure(int code, String message) {
        showToast2(message);
    }
}
