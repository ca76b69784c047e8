/*
 * Shows a dialog whose image spins while it is visible. showDialog starts a rotation animation on
 * the image after the base dialog is shown, and dismissDialog cancels it before the base
 * dismissal.
 */
package com.syvato.toc.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.navi.R;

import app.ui.dialog.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    @BindView(2131296846)
    public ImageView ivLoading;

    public Animation loadingAnimation;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void bindDialog(Dialog dialog) {

    }

    @Override
    public void dismissDialog() {

        // Null until the first showDialog, so dismissing a dialog that was never shown skips the
        // animation cleanup.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            ivLoading.clearAnimation();
        }

        super.dismissDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();

        // A new animation is loaded on every show and replaces any kept from an earlier show.
        loadingAnimation = AnimationUtils.loadAnimation(context,
                R.anim.loading_rotate);

        if (loadingAnimation != null) ivLoading.startAnimation(loadingAnimation);
    }

    @Override
    public int getLayoutResId() {
        return 2131493094;
    }

    @Override
    public int getThemeResId() {
        return 2131886323;
    }
}
