/*
 * Asks for a safety code once and reuses it afterwards. When the code entry is complete, the code
 * is stored under a fixed MMKV key and passed to resultListener with inputting true. showDialog
 * first reads a stored flag. While the flag is false, the dialog is shown with the keyboard
 * raised. Once it is true, the dialog stays hidden and the stored code goes straight to
 * resultListener with inputting false.
 */
package com.syvato.toc.common.dialog;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import app.ui.dialog.SafetyCodeClickListener;
import app.ui.dialog.base.BaseDialog;

public class SafetyCodeDialog extends BaseDialog {

    @BindView(2131297128)
    public PassWordLayout mPasswordLayout;
    @BindView(2131297514)
    public TextView mTvCancel;
    @BindView(2131297570)
    public TextView mTvConfirm;

    public ResultListener resultListener;

    public DismissListener dismissListener;

    public SafetyCodeDialog(Context context) {
        super(context);
    }

    @Override
    public void dismissDialog() {
        // The entered digits are cleared and the keyboard hidden before the base dismissal, so the
        // next show starts with an empty entry.
        if (mPasswordLayout != null) mPasswordLayout.clearPass();

        CommonUtils.hideKeyboard(mPasswordLayout);

        super.dismissDialog();
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mTvCancel.setOnClickListener(new SafetyCodeClickListener(this));
        // Only the cancel label gets a listener. Confirmation comes from completing the code, so
        // the confirm label is hidden.
        mTvConfirm.setVisibility(View.GONE);

        mPasswordLayout.setPwdChangeListener(new PassWordLayout.PwdChangeListener() {
            @Override
            public void onPassComplete(String pass) {
                MMKV.defaultMMKV().encode("safety_code_content", pass);

                if (resultListener != null) resultListener.onResult(SafetyCodeDialog.this, pass, true);
            }
        });
    }

    @Override
    public void showDialog() {

        boolean checked = MMKV.defaultMMKV().decodeBool("safety_code_checked", false);

        if (!checked) {
            super.showDialog();
            if (mPasswordLayout != null) mPasswordLayout.showKeyboardDelayed();
        } else {
            if (resultListener != null) resultListener.onResult(this,
                    MMKV.defaultMMKV().decodeString("safety_code_content"), false);
        }
    }

    /**
     * Drops both listeners and releases the code layout. A listener must be set again before the
     * dialog can report a result.
     */
    public void reset() {
        this.resultListener = null;
        this.dismissListener = null;

        if (this.mPasswordLayout != null) this.mPasswordLayout.release();
    }

    @Override
    public int getLayoutResId() {
        return 2131493005;
    }

    @Override
    public int getThemeResId() {
        return 2131886082;
    }

    public interface ResultListener {
        void onResult(SafetyCodeDialog dialog, String result, boolean inputting);
    }

    public interface DismissListener {

    }
}
