/*
 * Binds a SafetyCodeDialog's code entry layout and its cancel and confirm labels from the layout
 * under source, and clears them on unbind. Each required lookup throws at construction if its id
 * is missing or the view has the wrong type, and it names the field in the message. unbind nulls
 * the target first, so a second call throws IllegalStateException.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

import butterknife.internal.Utils;

public class SafetyCodeDialog_ViewBinding implements Unbinder {
    public SafetyCodeDialog target;

    public SafetyCodeDialog_ViewBinding(SafetyCodeDialog target, View source) {
        this.target = target;

        // The view is cast to the app's own PassWordLayout, so the layout must use that class or a
        // subclass at this id.
        target.mPasswordLayout = Utils.castView(Utils.findRequiredView(source, 2131297128,
                "field 'mPasswordLayout'"), 2131297128, "field 'mPasswordLayout'",
                PassWordLayout.class);
        target.mTvCancel = Utils.castView(Utils.findRequiredView(source, 2131297514,
                "field 'mTvCancel'"), 2131297514, "field 'mTvCancel'", TextView.class);
        target.mTvConfirm = Utils.castView(Utils.findRequiredView(source, 2131297570,
                "field 'mTvConfirm'"), 2131297570, "field 'mTvConfirm'", TextView.class);
        // Looked up only so that a missing or mistyped view fails the binding.
        CardView activityMain = Utils.castView(Utils.findRequiredView(source, 2131296352,
                "field 'mActivityMain'"), 2131296352, "field 'mActivityMain'", CardView.class);
    }

    @Override
    public void unbind() {
        SafetyCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPasswordLayout = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
    }
}
