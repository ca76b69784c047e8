/*
 * Shows a text-entry dialog with a title and close, cancel and confirm buttons. bindDialog wires
 * all three buttons to onClick and adds a text watcher that runs InputUtils.filterInput on each
 * change while formatEnabled is set. Confirm passes the text to textListener, then either hands
 * the dialog to confirmClickListener or dismisses it; close and cancel just dismiss.
 * ByteLengthInputFilter caps input by a byte-style count and signals limitListener when it trims.
 */
package com.syvato.toc.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;

import app.ui.dialog.base.BaseDialog;
import app.client.core.common.util.InputUtils;

public class InPutDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 输入的内容
     */
    @BindView(2131296666)
    public EditText mEtTipContent;

    /**
     * 取消
     */
    @BindView(2131296483)
    public Button mBtnTipCancel;

    /**
     * 确定
     */
    @BindView(2131296484)
    public Button mBtnTipConfirm;

    @BindView(2131296815)
    public ImageView ivClose;

    @BindView(2131297768)
    public TextView mTvTipTitle;


    public OnTextConfirmListener textListener;
    public OnLimitExceededListener limitListener;
    /**
     * When set, confirm calls it with the dialog and the confirm button's view id as the which
     * value, and the dialog is not dismissed for it.
     */
    public DialogInterface.OnClickListener confirmClickListener;

    /**
     * Off by default, so typed text is left as it is unless a caller turns this on.
     */
    public boolean formatEnabled;
    /**
     * 设置是否可点外面取消
     * @param cancelOutside true可以，false不行
     *
     * @return InPutDialog
     */
    public InPutDialog setCancelableOnTouchOutside(boolean cancelOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        return this;
    }

    public InPutDialog(Context context) {
        super(context);
    }

    @Override
    public int getThemeResId() {
        // 使用样式资源id来设置dialog样式
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_input;
    }

    /**
     * 给布局设置监听器
     */
    @Override
    public void bindDialog(Dialog dialog) {
        mBtnTipCancel.setOnClickListener(this);
        mBtnTipConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mEtTipContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if (formatEnabled){
                   InputUtils.filterInput(mEtTipContent,s);
               }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    // 自定义 InputFilter
    public class ByteLengthInputFilter implements InputFilter {

        /**
         * Budget in counted units: characters up to 0x80 cost 1 and all others cost 2.
         */
        public final int maxBytes;

        public ByteLengthInputFilter(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        /**
         * The existing text is counted in full, including any range being replaced. Example with
         * maxBytes 4, dest "ab" and source "中文": dest costs 2, 中 brings the count to 4, and 文
         * brings it to 6, stopping the loop at index 2. Since 6 exceeds 4, only "中" is accepted.
         * An empty source returns an empty sequence.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 计算已经存在的字符串的字节数
            int dstartBytes = 0;
            int index = 0;
            while (dstartBytes <= maxBytes && index < dest.length()) {
                char c = dest.charAt(index++);
                if (c <= 0x80) { // ASCII字符
                    dstartBytes += 1;
                } else { // 非ASCII字符
                    dstartBytes += 2;
                }
            }
            // 判断已经存在的字符串是否已经达到上限
            if (dstartBytes > maxBytes) {
                if (limitListener != null) {
                    limitListener.onLimitExceeded();
                }
                // When the existing text alone is over the limit, the returned replacement is dest
                // up to, but not including, the character that crossed it.
                return dest.subSequence(0, index - 1);
            }
            // 在已有字节数上累加输入的字符串的字节数
            int srcBytes = dstartBytes;
            index = 0;
            while (srcBytes <= maxBytes && index < source.length()) {
                char c = source.charAt(index++);
                if (c <= 0x80) { // ASCII字符
                    srcBytes += 1;
                } else { // 非ASCII字符
                    srcBytes += 2;
                }
            }
            // 判断输入的字符串是否超过上限
            if (srcBytes > maxBytes) {
                if (limitListener != null) {
                    limitListener.onLimitExceeded();
                }
                // index - 1 drops the character that crossed the limit; everything before it is
                // kept.
                return source.subSequence(0, index - 1);
            } else {
                return source.subSequence(0, index);
            }
        }
    }

    public InPutDialog setContent(String content) {
        // Empty or null content is ignored, keeping earlier text; otherwise the cursor moves to
        // the end.
        if (!TextUtils.isEmpty(content)) {
            mEtTipContent.setText(content);
            mEtTipContent.setSelection(mEtTipContent.getText().length());
        }
        return this;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {

        // Close and cancel behave the same way: they only dismiss, with no callback.
        if (view.getId() == R.id.iv_close) {

            if (dialog != null) {
                dialog.dismiss();
            }

        } else if (view.getId() == R.id.btn_tip_cancel) {

            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (view.getId() == R.id.btn_tip_confirm) {
            // All confirm work is skipped when no dialog exists, including the text callback.
            if (dialog != null) {
                // 回调接口让别人使用
                if (textListener != null) {
                    textListener.onTextConfirmed(mEtTipContent.getText().toString());
                }
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(dialog, view.getId());

                } else {
                    // 隐藏控件
                    dialog.dismiss();
                }


            }
        }
    }


    public interface OnLimitExceededListener {
        void onLimitExceeded();
    }

    public interface OnTextConfirmListener {
        void onTextConfirmed(String text);
    }
}
