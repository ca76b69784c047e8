/*
 * Binds and unbinds the one text view FlashActivity uses, writing straight into its public field.
 */
package com.syvato.toc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.R;

import butterknife.internal.Utils;

public class FlashActivity_ViewBinding implements Unbinder {
    public FlashActivity target;

    public FlashActivity_ViewBinding(FlashActivity target, View source) {
        this.target = target;

        // Uses findViewById without the required-view check, so mTvSyvaTo may end up null; initData
        // guards for that.
        target.mTvSyvaTo = Utils.castView(source.findViewById(R.id.syvato), R.id.syvato, "field 'mTvSyvaTo'", TextView.class);
    }

    @Override
    public void unbind() {
        FlashActivity target = this.target;
        // A second unbind throws, because the first call clears target before it nulls the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSyvaTo = null;
    }
}
