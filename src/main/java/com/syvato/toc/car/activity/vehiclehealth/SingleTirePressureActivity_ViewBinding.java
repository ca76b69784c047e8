/*
 * Binds SingleTirePressureActivity's views and wires its two bind buttons, bindNowFlex and
 * bindAgain, to open TirePressureBindActivity. Both listeners send the same extra: the activity's
 * jumpType, read at click time, so the value parseIntent set reaches the binding screen. The
 * clickable views are kept in fields so that unbind can detach their listeners after it nulls the
 * activity's fields.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import com.syvato.toc.car.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleTirePressureActivity_ViewBinding implements Unbinder {
    public SingleTirePressureActivity target;

    /**
     * Kept only so unbind can remove the listener, because the activity's own field is nulled
     * separately.
     */
    public View bindNowView;
    public View bindAgainView;

    public SingleTirePressureActivity_ViewBinding(final SingleTirePressureActivity target, View source) {
        this.target = target;

        // Reused for each of the two clickable lookups.
        View view;
        target.mTitleBg = Utils.findRequiredView(source, R.id.topbar_bg, "field 'mTitleBg'");
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.topbar_title, "field 'mTitle'"), R.id.topbar_title, "field 'mTitle'", TextView.class);
        target.mTirePressureBindView = Utils.findRequiredView(source, R.id.flexView, "field 'mTirePressureBindView'");
        target.mTirePressureNoDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'mTirePressureNoDataView'");
        view = Utils.findRequiredView(source, R.id.bindNowFlex, "field 'mTirePressureBind' and method 'startNowBindJump'");
        target.mTirePressureBind = view;
        bindNowView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the listener can read jumpType when clicked; for example, it
                // sends 1 when the rear tire was opened.
                Intent intent = new Intent(target, TirePressureBindActivity.class);
                intent.putExtra("tire_pressure_jump_type", target.jumpType);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.bindAgain, "field 'mTirePressureBindAgain' and method 'startBindJump'");
        target.mTirePressureBindAgain = view;
        bindAgainView = view;
        // Performs the same jump as bindNowFlex; the two buttons differ only in which view starts
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, TirePressureBindActivity.class);
                intent.putExtra("tire_pressure_jump_type", target.jumpType);
                target.startActivity(intent);
            }
        });
        target.mTirePressureValue = Utils.castView(Utils.findRequiredView(source, R.id.tire_pressure_value, "field 'mTirePressureValue'"), R.id.tire_pressure_value, "field 'mTirePressureValue'", TextView.class);
        target.mTirePressureName = Utils.castView(Utils.findRequiredView(source, R.id.tire_pressure_name, "field 'mTirePressureName'"), R.id.tire_pressure_name, "field 'mTirePressureName'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleTirePressureActivity target = this.target;
        // A second unbind throws, so the listener clearing below runs at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleBg = null;
        target.mTitle = null;
        target.mTirePressureBindView = null;
        target.mTirePressureNoDataView = null;
        target.mTirePressureBindAgain = null;
        target.mTirePressureValue = null;
        target.mTirePressureName = null;

        // Removing the listeners drops their hold on the activity through the captured target.
        bindNowView.setOnClickListener(null);
        bindNowView = null;
        bindAgainView.setOnClickListener(null);
        bindAgainView = null;
    }
}
