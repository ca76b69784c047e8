package com.syvato.toc.car.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the okay button of CarSettingLampGreetDialog by id; ButterKnife's findRequiredView and
 * castView throw if tv_okay is absent or is not a TextView.
 */
public class CarSettingLampGreetDialog_ViewBinding implements Unbinder {

    public CarSettingLampGreetDialog_ViewBinding(CarSettingLampGreetDialog target, View source) {
        View view = Utils.findRequiredView(source, R.id.tv_okay, "field 'mTvOkay'");
        TextView okayView = Utils.castView(view, R.id.tv_okay, "field 'mTvOkay'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
