/*
 * Shows a tip dialog whose text comes from the layout and gains two clickable ranges, each opening
 * WebActivity with a different "from" extra and title string. BaseDialog takes the layout and
 * theme IDs from the two getters and later calls bindDialog. By then the ButterKnife fields must
 * already hold their views. bindDialog rebuilds the text as spans and wires both buttons to
 * listener classes that are handed this dialog.
 */
package com.syvato.toc.car.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.car.R;
import com.syvato.toc.common.activity.WebActivity;

import app.ui.dialog.base.BaseDialog;
import app.core.common.feature.listener.CancelClickListener;
import app.core.common.feature.listener.ConfirmClickListener;

public class AgreementDialog extends BaseDialog {

    @BindView(R.id.text_tip_content)
    public TextView textTipContent;
    @BindView(R.id.btn_tip_cancel)
    public TextView btnTipCancel;
    @BindView(R.id.btn_tip_confirm)
    public Button btnTipConfirm;

    public Callback callback;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // Hard-coded layout resource ID rather than an R.layout reference, so the layout it names
        // must contain all three bound view IDs.
        return 2131492990;
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    public void bindDialog(Dialog dialog) {
        String text = textTipContent.getText().toString();
        // The offsets below are fixed character positions in the layout text. 53 to 59 covers six
        // characters (53 through 58) and 60 to 66 covers the next six. The text must be at least
        // 66 characters long or setSpan throws, and rewording the string means moving these
        // numbers.
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        sp.setSpan(new AgreementSpan(), 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//包括头不包括尾
        sp.setSpan(new ForegroundColorSpan(this.dialog.getContext().getResources().getColor(2131099807)), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new PrivacySpan(), 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//包括头不包括尾
        sp.setSpan(new ForegroundColorSpan(this.dialog.getContext().getResources().getColor(2131099807)), 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTipContent.setText(sp);
        // Without LinkMovementMethod the TextView never routes touches to ClickableSpan.onClick,
        // so neither range would respond.
        textTipContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnTipCancel.setOnClickListener(new CancelClickListener(this));
        btnTipConfirm.setOnClickListener(new ConfirmClickListener(this));
    }

    public interface Callback {
    }

    public class PrivacySpan extends ClickableSpan {
        public PrivacySpan() {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(dialog.getContext(), WebActivity.class);
            intent.putExtra("from", "private");
            intent.putExtra("title", dialog.getContext().getString(2131820586));
            dialog.getContext().startActivity(intent);
        }

        /**
         * Leaving the paint untouched lets the ForegroundColorSpan set in bindDialog decide how
         * this range looks.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // no underline or link color
        }
    }

    public class AgreementSpan extends ClickableSpan {

        public AgreementSpan() {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(dialog.getContext(), WebActivity.class);
            intent.putExtra("from", "agreement");
            intent.putExtra("title", dialog.getContext().getString(2131820587));
            dialog.getContext().startActivity(intent);
        }

        /**
         * Same empty body as PrivacySpan, so both ranges share one look.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // no underline or link color
        }
    }
}
