/*
 * Binds a CarSettingLampGreetDialog's mTvOkay field to the required tv_okay TextView under a
 * source view, and sets that field back to null on unbind.
 */
package com.syvato.toc.car.dialog;

import com.syvato.toc.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarSettingLampGreetDialog_ViewBinding implements Unbinder {
    public CarSettingLampGreetDialog target;

    public CarSettingLampGreetDialog_ViewBinding(CarSettingLampGreetDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_okay, "field 'mTvOkay'");
        TextView okayView = Utils.castView(view, R.id.tv_okay, "field 'mTvOkay'", TextView.class);
        target.mTvOkay = okayView;
    }

    @Override
    public void unbind() {
        CarSettingLampGreetDialog target = this.target;
        // The first unbind sets target to null. A second call therefore fails here, so each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvOkay = null;
    }
}
