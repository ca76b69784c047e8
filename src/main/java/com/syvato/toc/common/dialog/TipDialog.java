/*
 * Shows a titled message with up to two buttons and a close icon, and routes their taps.
 * bindDialog wires the taps to onClick, hides the close icon and blocks cancelling by back press
 * or outside touch. Callers then style the dialog through chained setters that return this. In
 * onClick, each tap goes to the matching public listener along with the dialog and the view's id.
 * When no listener is set, the dialog is simply dismissed, so a listener that is set takes over
 * dismissal.
 */
package com.syvato.toc.common.dialog;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.syvato.toc.R;

import app.ui.dialog.base.BaseDialog;

public class TipDialog extends BaseDialog implements View.OnClickListener {

    @BindView(2131297769)
    public TextView mTvTipTitleCommon;
    @BindView(2131296907)
    public ImageView mIvTipDismiss;
    @BindView(2131296906)
    public ImageView mIvTipContent;
    @BindView(2131297767)
    public TextView mTvTipContent;
    @BindView(2131296483)
    public Button mBtnTipCancel;
    @BindView(2131296484)
    public Button mBtnTipConfirm;

    /**
     * When set, the close icon and the cancel button call this instead of dismissing, so the
     * listener must dismiss the dialog itself if it should close.
     */
    public DialogInterface.OnClickListener cancelListener;
    /**
     * Takes the same role for the confirm button and replaces its default dismissal.
     */
    public DialogInterface.OnClickListener confirmListener;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mIvTipDismiss.setOnClickListener(this);
        mIvTipDismiss.setVisibility(View.GONE);

        mBtnTipCancel.setOnClickListener(this);
        mBtnTipConfirm.setOnClickListener(this);
        setContentIconVisible(true);
        // Both setters ignore the call while the base dialog is null, so they only take effect if
        // the dialog already exists when bindDialog runs.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** @param single true，只显示一个按钮，否则显示按钮2个 */
    public TipDialog setButtonStyle(boolean single) {

        // A single button hides cancel and gives confirm its own pressed background. Two buttons
        // show cancel and give confirm a drawable resource.
        mBtnTipCancel.setVisibility(single ? View.GONE : View.VISIBLE);

        if (single) {

            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setShape(GradientDrawable.RECTANGLE);
            normalDrawable.setColor(Color.TRANSPARENT);

            GradientDrawable pressDrawable = new GradientDrawable();
            pressDrawable.setShape(GradientDrawable.RECTANGLE);
            pressDrawable.setColor(ContextCompat.getColor(context, 2131099696));

            int dr = CommonUtils.dpToPx(context, 5);
            // Corner radii come as x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the two bottom corners are rounded, by dr.
            pressDrawable.setCornerRadii(new float[] {0,0,0,0,dr,dr,dr,dr});

            StateListDrawable stateBackgroundDrawable = new StateListDrawable();
            // A StateListDrawable uses the first state set that matches. A button that is not
            // pressed draws the transparent rectangle, and a pressed one draws the rounded colour.
            stateBackgroundDrawable.addState(new int[] {-android.R.attr.state_pressed}, normalDrawable);
            stateBackgroundDrawable.addState(new int[] {android.R.attr.state_pressed}, pressDrawable);
            stateBackgroundDrawable.addState(new int[] {-android.R.attr.state_focused}, normalDrawable);

            mBtnTipConfirm.setBackground(stateBackgroundDrawable);

        } else {
            mBtnTipConfirm.setBackgroundResource(2131231384);
        }

        return this;
    }

    public TipDialog setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public TipDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public TipDialog setDismissVisible(boolean visible) {
        mIvTipDismiss.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    public TipDialog setContentIconVisible(boolean visible) {
        mIvTipContent.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    public TipDialog setContent(String content) {
        // Null or empty text leaves the current content unchanged, so this cannot clear the text.
        if (!TextUtils.isEmpty(content)) mTvTipContent.setText(content);
        return this;
    }

    public void setContentPadding(int dp) {
        if (mTvTipContent != null) {

            // Only the horizontal padding changes. For example, setContentPadding(16) puts
            // dpToPx(16) on the left and right and keeps the top and bottom padding.
            int p = CommonUtils.dpToPx(context, dp);

            mTvTipContent.setPadding(p, mTvTipContent.getPaddingTop(), p,
                    mTvTipContent.getPaddingBottom());
        }
    }

    public void setCancelVisible(boolean visible) {
        mBtnTipCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConfirmVisible(boolean visible) {
        mBtnTipConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentVisible(boolean visible) {
        if (mTvTipContent != null)
            mTvTipContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TipDialog setTitle(String title) {
        // As with setContent, a null or empty title keeps the existing title.
        if (!TextUtils.isEmpty(title)) mTvTipTitleCommon.setText(title);
        return this;
    }

    public TipDialog setTitleVisible(boolean visible) {
        mTvTipTitleCommon.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {

        // The close icon and the cancel button are handled the same way. The value passed to a
        // listener is the view id, not a DialogInterface button constant.
        if (v.getId() == R.id.iv_tip_dismiss) {
            if (dialog != null) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, v.getId());
                } else {
                    dialog.dismiss();
                }
            }

        } else if (v.getId() == R.id.btn_tip_cancel) {
            if (dialog != null) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, v.getId());
                } else {
                    dialog.dismiss();
                }
            }

        } else if (v.getId() == R.id.btn_tip_confirm) {
            if (dialog != null) {
                if (confirmListener != null) {
                    confirmListener.onClick(dialog, v.getId());
                } else {
                    dialog.dismiss();
                }
            }

        }
    }

    @Override
    public int getLayoutResId() {
        return 2131493008;
    }

    /** 默认主题 */
    @Override
    public int getThemeResId() {
        return 0;
    }
}
