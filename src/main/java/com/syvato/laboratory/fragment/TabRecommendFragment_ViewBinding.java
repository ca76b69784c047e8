/*
 * Assigns TabRecommendFragment's rv_content from the inflated view and clears it on unbind. The
 * lookup throws if the view is missing or is not a RecyclerView, and unbind may only run once.
 */
package com.syvato.laboratory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TabRecommendFragment_ViewBinding implements Unbinder {
    public TabRecommendFragment target;

    public TabRecommendFragment_ViewBinding(TabRecommendFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.castView(Utils.findRequiredView(source, 2131297253, "field 'rv_content'"), 2131297253, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, any further unbind throws, because target is null.
        this.target = null;

        target.rv_content = null;
    }
}
