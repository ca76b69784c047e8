/*
 * Assigns TabMyFragment's rv_content from the inflated view and clears it on unbind. The lookup
 * throws if the view is absent or is not a RecyclerView, and a repeated unbind throws.
 */
package com.syvato.laboratory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TabMyFragment_ViewBinding implements Unbinder {
    public TabMyFragment target;

    public TabMyFragment_ViewBinding(TabMyFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.castView(Utils.findRequiredView(source, 2131297253, "field 'rv_content'"), 2131297253, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabMyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes a second unbind fail at the null check above.
        this.target = null;

        target.rv_content = null;
    }
}
