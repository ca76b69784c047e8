/*
 * Binds TirePressureActivity's title and value views and makes the front and rear rows open
 * SingleTirePressureActivity. Each click reads the text currently shown in the row's value view,
 * not the original extra. It sends that text as tire_pressure_jump_data, with
 * tire_pressure_jump_type 0 for front or 1 for rear. A valid value already carries the unit
 * appended in initView, so the detail screen receives it with the unit; a row showing noObtained
 * sends that string and leads to the detail screen's no-data view.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import com.syvato.toc.car.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TirePressureActivity_ViewBinding implements Unbinder {
    public TirePressureActivity target;

    /**
     * The row views are not stored on the activity; these fields exist only so unbind can clear
     * their listeners.
     */
    public View frontTirePressureView;
    public View backTirePressureView;

    public TirePressureActivity_ViewBinding(final TirePressureActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBg = Utils.findRequiredView(source, R.id.topbar_bg, "field 'mTitleBg'");
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.topbar_title, "field 'mTitle'"), R.id.topbar_title, "field 'mTitle'", TextView.class);
        target.mFrontTirePressureValue = Utils.castView(Utils.findRequiredView(source, R.id.front_tire_pressure_value, "field 'mFrontTirePressureValue'"), R.id.front_tire_pressure_value, "field 'mFrontTirePressureValue'", TextView.class);
        target.mBackTirePressureValue = Utils.castView(Utils.findRequiredView(source, R.id.back_tire_pressure_value, "field 'mBackTirePressureValue'"), R.id.back_tire_pressure_value, "field 'mBackTirePressureValue'", TextView.class);
        target.mFrontTirePressureTip = Utils.castView(Utils.findRequiredView(source, R.id.front_tire_pressure_tip, "field 'mFrontTirePressureTip'"), R.id.front_tire_pressure_tip, "field 'mFrontTirePressureTip'", TextView.class);
        target.mBackTirePressureTip = Utils.castView(Utils.findRequiredView(source, R.id.back_tire_pressure_tip, "field 'mBackTirePressureTip'"), R.id.back_tire_pressure_tip, "field 'mBackTirePressureTip'", TextView.class);
        // The row is looked up only to attach its click listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.front_tire_pressure, "method 'startFrontJump'");
        frontTirePressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String noObtained = target.getResources().getString(R.string.noObtained);
                TextView valueView = target.mFrontTirePressureValue;
                // If unbind has already nulled the value view, the noObtained text is sent
                // instead, so the detail screen shows no data.
                String value = valueView != null ? valueView.getText().toString() : noObtained;
                Intent intent = new Intent(target, SingleTirePressureActivity.class);
                // 0 makes SingleTirePressureActivity label the value as the front tire.
                intent.putExtra("tire_pressure_jump_type", 0);
                intent.putExtra("tire_pressure_jump_data", value);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_tire_pressure, "method 'startBackJump'");
        backTirePressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String noObtained = target.getResources().getString(R.string.noObtained);
                TextView valueView = target.mBackTirePressureValue;
                String value = valueView != null ? valueView.getText().toString() : noObtained;
                Intent intent = new Intent(target, SingleTirePressureActivity.class);
                // 1 selects the rear label there; that screen's bind buttons pass it on to
                // TirePressureBindActivity.
                intent.putExtra("tire_pressure_jump_type", 1);
                intent.putExtra("tire_pressure_jump_data", value);
                target.startActivity(intent);
            }
        });
    }

    @Override
    public void unbind() {
        TirePressureActivity target = this.target;
        // A second unbind throws, so the listener clearing below runs at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleBg = null;
        target.mTitle = null;
        target.mFrontTirePressureValue = null;
        target.mBackTirePressureValue = null;
        target.mFrontTirePressureTip = null;
        target.mBackTirePressureTip = null;

        // Detaching the listeners drops their references to the activity held through the final
        // target.
        frontTirePressureView.setOnClickListener(null);
        frontTirePressureView = null;
        backTirePressureView.setOnClickListener(null);
        backTirePressureView = null;
    }
}
