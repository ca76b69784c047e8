/*
 * Binds the six views a TipDialog uses from the layout under source: title, close icon, content
 * icon, content text and the two buttons. It lets them go again on unbind. Each lookup throws at
 * construction if its id is missing or the view has a different type, with the field name in the
 * message. After a successful binding, none of these fields is null until unbind. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TipDialog_ViewBinding implements Unbinder {
    public TipDialog target;

    public TipDialog_ViewBinding(TipDialog target, View source) {
        this.target = target;

        target.mTvTipTitleCommon = Utils.castView(Utils.findRequiredView(source, 2131297769,
                "field 'mTvTipTitleCommon'"), 2131297769, "field 'mTvTipTitleCommon'",
                TextView.class);
        target.mIvTipDismiss = Utils.castView(Utils.findRequiredView(source, 2131296907,
                "field 'mIvTipDismiss'"), 2131296907, "field 'mIvTipDismiss'", ImageView.class);
        target.mIvTipContent = Utils.castView(Utils.findRequiredView(source, 2131296906,
                "field 'mIvTipContent'"), 2131296906, "field 'mIvTipContent'", ImageView.class);
        target.mTvTipContent = Utils.castView(Utils.findRequiredView(source, 2131297767,
                "field 'mTvTipContent'"), 2131297767, "field 'mTvTipContent'", TextView.class);
        // The two button ids are the same ones InPutDialog_ViewBinding binds.
        target.mBtnTipCancel = Utils.castView(Utils.findRequiredView(source, 2131296483,
                "field 'mBtnTipCancel'"), 2131296483, "field 'mBtnTipCancel'", Button.class);
        target.mBtnTipConfirm = Utils.castView(Utils.findRequiredView(source, 2131296484,
                "field 'mBtnTipConfirm'"), 2131296484, "field 'mBtnTipConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTipTitleCommon = null;
        target.mIvTipDismiss = null;
        target.mIvTipContent = null;
        target.mTvTipContent = null;
        target.mBtnTipCancel = null;
        target.mBtnTipConfirm = null;
    }
}
