/*
 * On construction, looks up the rv_content view in the given view and requires it to be a
 * RecyclerView. On unbind, releases the fragment, and a second unbind throws.
 */
package com.syvato.laboratory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import java.util.Objects;

public class ScenographyTabFragment_ViewBinding implements Unbinder {
    public ScenographyTabFragment target;

    public ScenographyTabFragment_ViewBinding(ScenographyTabFragment target, View view) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a RecyclerView. The
        // result is held only in this local.
        RecyclerView contentView = Utils.castView(Utils.findRequiredView(view, 2131297253, "field 'rv_content'"), 2131297253, "field 'rv_content'", RecyclerView.class);
        // Throws a NullPointerException when the fragment passed in is null.
        Objects.requireNonNull(target);
    }

    @Override
    public void unbind() {
        ScenographyTabFragment target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
