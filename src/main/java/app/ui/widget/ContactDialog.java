/*
 * Two-button dialog. The title and message are shown only when set, and the button labels replace
 * the layout defaults when given. The contact button dismisses the dialog and calls
 * callback.onConfirm, while cancel dismisses it and calls clickListener.onCancel. All fields must
 * be assigned before the view is created.
 */
package app.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syvato.toc.R;

import app.ui.picker.BaseDialog;

public class ContactDialog extends BaseDialog {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public FragmentManager fragmentManager;
    public ClickListener clickListener;
    public Callback callback;
    public ContactDialog(ConfirmClickListener confirmClickListener) {

    }

    public ContactDialog() {
    }

    @Override
    public void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvContact = view.findViewById(R.id.tv_contact);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);

        // The title and message views keep the visibility the layout gives them unless text is
        // supplied.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            tvContact.setText(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            tvCancel.setText(negativeText);
        }
        // This is an inner class instance, so it can reach this dialog's dismiss method and its
        // callback field.
        tvContact.setOnClickListener(new ConfirmClickListener());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != clickListener) clickListener.onCancel();
            }
        });
    }

    public ContactDialog showDialog() {
        // This relies on the fragmentManager field, so that field must be assigned first. It
        // returns this so calls can be chained.
        show(fragmentManager, tag);
        return this;
    }

    public class ConfirmClickListener implements View.OnClickListener {
        public ConfirmClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closing.
            dismiss();
            if (null != callback) callback.onConfirm();
        }
    }

    public interface ClickListener {
        void onCancel();
    }

    public interface Callback {
        void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_contact;
    }
}
