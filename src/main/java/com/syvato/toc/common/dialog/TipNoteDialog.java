/*
 * Shows a note with cancel and confirm labels. bindDialog fills the note from a string resource
 * used as a format pattern with two arguments, and wires both labels to onClick. setContent can
 * replace that text afterwards. Cancel only dismisses. Confirm dismisses and then notifies
 * confirmListener if one is set.
 */
package com.syvato.toc.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;

import app.ui.dialog.base.BaseDialog;

public class TipNoteDialog extends BaseDialog implements View.OnClickListener {

    @BindView(2131297575)
    public TextView mTvContent;
    @BindView(2131296607)
    public TextView mDialogVersionCancel;
    @BindView(2131296608)
    public TextView mDialogVersionConfirm;

    public ConfirmListener confirmListener;

    public TipNoteDialog(Context context) {
        super(context);
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mDialogVersionCancel.setOnClickListener(this);
        mDialogVersionConfirm.setOnClickListener(this);

        String content = context.getResources().getString(2131821275);
        // Both format arguments are the same literal. String.format throws if the resource holds a
        // specifier that cannot take a string.
        content = String.format(content, "GPS", "GPS");
        mTvContent.setText(content);
    }

    @SuppressLint("InflateParams")
    public TipNoteDialog setNotCancellable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return this;
    }

    public TipNoteDialog setCancelable(boolean cancelable) {
        // Ignored while the base dialog is null, like the other setters here.
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public TipNoteDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public TipNoteDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) mTvContent.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dialog_version_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }

        } else if (v.getId() == R.id.dialog_version_confirm) {
            if (dialog != null) {
                // Dismissal is requested before the callback, so the listener runs after dismiss
                // has been called.
                dialog.dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131493002;
    }

    /** 默认主题 */
    @Override
    public int getThemeResId() {
        return 0;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
