/*
 * Shows a code-entry dialog through BaseDialog, with a password-style input, cancel and confirm
 * buttons, and a countdown label wired to SendCodeClickListener; each button's listener object is
 * given this dialog. Showing the dialog raises the keyboard, starts a countdown on the shared
 * CommonUtils instance, keeps its subscription in disposable and registers a CountDownCallback.
 * Dismissing it clears the input, hides the keyboard, disposes that subscription and removes the
 * callback before the base dismissal runs.
 */
package com.syvato.toc.car.dialog;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import car.dialog.auth.CancelClickListener;
import car.dialog.auth.ConfirmClickListener;
import car.dialog.auth.CountDownCallback;
import car.dialog.auth.SendCodeClickListener;
import app.vehicle.presenter.BindingAuthenticPresenter;
import app.ui.dialog.base.BaseDialog;
import io.reactivex.disposables.Disposable;

public class AuthenticationDialog extends BaseDialog {
    public String text;
    @BindView(R.id.password_layout)
    public PassWordLayout mPasswordLayout;
    @BindView(R.id.tvCancel)
    public TextView mTvCancel;
    @BindView(R.id.tvConfirm)
    public TextView mTvConfirm;
    @BindView(R.id.authentication_tip)
    @SuppressLint("NonConstantResourceId")
    public TextView mAuthenticationTip;
    @BindView(R.id.tvCountDown)
    @SuppressLint("NonConstantResourceId")
    public TextView mTvCountDown;
    public Callback callback;
    public Disposable disposable;

    public BindingAuthenticPresenter handler;

    public interface Callback {

    }

    public AuthenticationDialog(Context context) {
        super(context);
    }

    @Override
    public int getThemeResId() {
        return R.style.BaseDialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_authentication;
    }

    @Override
    public void dismissDialog() {
        if (mPasswordLayout != null) {
            mPasswordLayout.clearPass();
        }
        CommonUtils.hideKeyboard(mPasswordLayout);
        // Teardown runs only when a countdown is live. Clearing countdownListener on the shared
        // instance drops the CountDownCallback that showDialog registered with this dialog.
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
            CommonUtils.getInstance().countdownListener=null;
        }
        super.dismissDialog();
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mTvCancel.setOnClickListener(new CancelClickListener(this));
        mTvConfirm.setOnClickListener(new ConfirmClickListener(this));
        mTvCountDown.setOnClickListener(new SendCodeClickListener(this));


    }

    @Override
    public void showDialog() {
        super.showDialog();
        if (mPasswordLayout != null) {
            mPasswordLayout.showKeyboardDelayed();
        }
        // Each call replaces disposable with the subscription of a newly started countdown.
        disposable = CommonUtils.getInstance().startCountdown();
        CommonUtils.getInstance().countdownListener=new CountDownCallback(this);
    }

}
