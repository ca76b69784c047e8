/*
 * Attaches a LoadingDialog's spinning image to the view with the given id under source, failing if
 * that view is missing or is not an ImageView. unbind clears the field again and throws if the
 * binding was already cleared.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LoadingDialog_ViewBinding implements Unbinder {
    public LoadingDialog target;

    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.ivLoading = Utils.castView(Utils.findRequiredView(source, 2131296846,
                "field 'ivLoading'"), 2131296846, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLoading = null;
    }
}
