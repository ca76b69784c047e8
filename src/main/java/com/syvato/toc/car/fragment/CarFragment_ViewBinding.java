/*
 * Binds a CarFragment's two ViewStub fields and its status bar view from a source view, then
 * releases all three on unbind. Each binding can be unbound only once.
 */
package com.syvato.toc.car.fragment;

import android.view.View;
import android.view.ViewStub;

import com.syvato.toc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarFragment_ViewBinding implements Unbinder {
    public CarFragment target;

    public CarFragment_ViewBinding(CarFragment target, View source) {
        this.target = target;

        target.mVsMainBinding = Utils.castView(Utils.findRequiredView(source, R.id.vs_main_binding, "field 'mVsMainBinding'"), R.id.vs_main_binding, "field 'mVsMainBinding'", ViewStub.class);
        target.mVsMain = Utils.castView(Utils.findRequiredView(source, R.id.vs_main_container, "field 'mVsMain'"), R.id.vs_main_container, "field 'mVsMain'", ViewStub.class);
        // The status bar view is stored as a plain View, so no castView type check applies to it.
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    }

    @Override
    public void unbind() {
        CarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeat call hits the exception above.
        this.target = null;

        target.mVsMainBinding = null;
        target.mVsMain = null;
        target.mStatusBarView = null;
    }
}
