/*
 * Assigns TabLogFragment's rv_content from the inflated view and clears it on unbind. The lookup
 * throws if the view is missing or is not a RecyclerView, and a second unbind throws.
 */
package com.syvato.laboratory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TabLogFragment_ViewBinding implements Unbinder {
    public TabLogFragment target;

    public TabLogFragment_ViewBinding(TabLogFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.castView(Utils.findRequiredView(source, 2131297253, "field 'rv_content'"), 2131297253, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the null check above.
        this.target = null;

        target.rv_content = null;
    }
}
