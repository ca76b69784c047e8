/*
 * Wires the disclaimer activity's title field and its three click targets by hand, keeping each
 * clicked view so unbind() can later remove its listener. The constructor must run first, and
 * unbind() may run only once after it.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvato.toc.car.R;

/**
 * Butterknife 生成的视图绑定类，
 */
public class CarOtaDisclaimerActivity_ViewBinding implements Unbinder {

    public CarOtaDisclaimerActivity target;

    /**
     * Kept only so unbind() can detach the listener set on each view.
     */
    public View backView;
    public View confirmView;
    public View cancelView;

    public CarOtaDisclaimerActivity_ViewBinding(final CarOtaDisclaimerActivity activity, View source) {
        this.target = activity;

        activity.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"),
                R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.vid_back, "method 'onBack'");
        backView = view;
        // Each click goes through DebouncingOnClickListener, which forwards one click to the
        // activity method named in the lookup message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onBack(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onConfirm'");
        confirmView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread runs, so a fast double tap on confirm does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onConfirm(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onCancel(view);
            }
        });
    }

    @Override
    public void unbind() {
        CarOtaDisclaimerActivity activity = this.target;
        if (activity == null) {
            // A second unbind() throws here, since target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mTvTitle = null;
            // Listeners are removed before each view field is nulled; in the reverse order these
            // calls would hit null.
            backView.setOnClickListener(null);
            this.backView = null;
            confirmView.setOnClickListener(null);
            this.confirmView = null;
            cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
