/*
 * Click handler that finishes CarSettingCommonActivity directly without setting a result, so the
 * caller receives whatever result was set, by default cancelled.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingCommonActivity;

public final class CarSettingCommonCloseListener implements View.OnClickListener {
    public final CarSettingCommonActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CarSettingCommonCloseListener(CarSettingCommonActivity activity) {
        this.activity = activity;
    }
}
