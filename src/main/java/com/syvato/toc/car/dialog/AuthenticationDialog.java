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
import app.client.core.common.countdown.CountdownManager;
import app.ui.dialog.base.BaseDialog;

/**
 * Verification-code dialog. A countdown subscription lives only between showDialog and
 * dismissDialog.
 */
public class AuthenticationDialog extends BaseDialog {
    public String text;
    @BindView
    public PassWordLayout mPasswordLayout;
    @BindView
    public TextView mTvCancel;
    @BindView
    public TextView mTvConfirm;
    @BindView
    @SuppressLint("NonConstantResourceId")
    public TextView mAuthenticationTip;
    @BindView
    @SuppressLint("NonConstantResourceId")
    public TextView mTvCountDown;
    public Callback callback;
    public j.a.m.b disposable;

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

    /**
     * Clears the entered code and hides the keyboard before the window goes away.
     */
    @Override
    public void dismissDialog() {
        if (mPasswordLayout != null) {
            mPasswordLayout.clearPass();
        }
        CommonUtils.hideKeyboard(mPasswordLayout);
        // Nulling the subscription after disposing it means a second dismiss does not dispose it
        // again.
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        super.dismissDialog();
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mTvCancel.setOnClickListener(new CancelClickListener(this));
        mTvConfirm.setOnClickListener(new ConfirmClickListener(this));
        mTvCountDown.setOnClickListener(new SendCodeClickListener(this));


    }

    /**
     * The countdown starts only after the window is shown, so a code can only be requested once
     * the dialog is visible.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        if (mPasswordLayout != null) {
            mPasswordLayout.showKeyboardDelayed();
        }
        disposable = CountdownManager.getInstance().startCountdown();
        // The manager holds a single listener, so each show replaces whatever listener an earlier
        // dialog had set.
        CountdownManager.getInstance().countdownListener=new CountDownCallback(this);
    }

}
