/*
 * Connects VehicleHealthActivity's view fields to the views under a root view, and later releases
 * them. The constructor looks up each view by resource id with Butterknife's findRequiredView,
 * checks its class with castView and stores it on the activity. unbind then nulls the same fields
 * and drops the target. Calls must come in that order, with one unbind per binding, because the
 * target field also records whether the bindings are still live.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VehicleHealthActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields get filled. It stays set while bound and becomes null in
     * unbind, which is how a repeated unbind is detected.
     */
    public VehicleHealthActivity target;

    /**
     * Each lookup throws IllegalStateException if the id is absent from source or the view has the
     * wrong class. Binding then stops at the first bad view, and the fields assigned before it
     * stay set on the activity.
     */
    public VehicleHealthActivity_ViewBinding(VehicleHealthActivity target, View source) {
        this.target = target;

        // The id and the field description go to both calls, so any failure message names the
        // field that could not be bound, here mSbBatterySurplus.
        target.mSbBatterySurplus = Utils.castView(Utils.findRequiredView(source, 2131297264, "field 'mSbBatterySurplus'"), 2131297264, "field 'mSbBatterySurplus'", SeekBar.class);
        target.mTvBatterySurplus = Utils.castView(Utils.findRequiredView(source, 2131297483, "field 'mTvBatterySurplus'"), 2131297483, "field 'mTvBatterySurplus'", TextView.class);
        target.mTvBatteryRange = Utils.castView(Utils.findRequiredView(source, 2131297480, "field 'mTvBatteryRange'"), 2131297480, "field 'mTvBatteryRange'", TextView.class);
        target.mSbBatteryTemperature = Utils.castView(Utils.findRequiredView(source, 2131297265, "field 'mSbBatteryTemperature'"), 2131297265, "field 'mSbBatteryTemperature'", SeekBar.class);
        target.mTvBatteryTemperature = Utils.castView(Utils.findRequiredView(source, 2131297484, "field 'mTvBatteryTemperature'"), 2131297484, "field 'mTvBatteryTemperature'", TextView.class);
        // The second battery's views are required just like the first's, so they must exist in the
        // layout whatever state batteryTwoLayout is in.
        target.mSbBatteryTwoSurplus = Utils.castView(Utils.findRequiredView(source, 2131297268, "field 'mSbBatteryTwoSurplus'"), 2131297268, "field 'mSbBatteryTwoSurplus'", SeekBar.class);
        target.mTvBatteryTwoSurplus = Utils.castView(Utils.findRequiredView(source, 2131297487, "field 'mTvBatteryTwoSurplus'"), 2131297487, "field 'mTvBatteryTwoSurplus'", TextView.class);
        target.mTvBatteryTwoRange = Utils.castView(Utils.findRequiredView(source, 2131297486, "field 'mTvBatteryTwoRange'"), 2131297486, "field 'mTvBatteryTwoRange'", TextView.class);
        target.mSbBatteryTwoTemperature = Utils.castView(Utils.findRequiredView(source, 2131297269, "field 'mSbBatteryTwoTemperature'"), 2131297269, "field 'mSbBatteryTwoTemperature'", SeekBar.class);
        target.mTvBatteryTwoTemperature = Utils.castView(Utils.findRequiredView(source, 2131297488, "field 'mTvBatteryTwoTemperature'"), 2131297488, "field 'mTvBatteryTwoTemperature'", TextView.class);
        target.batteryOneTitle = Utils.castView(Utils.findRequiredView(source, 2131296421, "field 'batteryOneTitle'"), 2131296421, "field 'batteryOneTitle'", TextView.class);
        target.batteryTwoLayout = Utils.castView(Utils.findRequiredView(source, 2131296422, "field 'batteryTwoLayout'"), 2131296422, "field 'batteryTwoLayout'", CardView.class);
        // The tire pressure views are only checked for presence and type; no field holds them.
        View frontTirePressureSource = Utils.findRequiredView(source, 2131296708, "field 'mTVFrontTirePressure'");
        Utils.castView(frontTirePressureSource, 2131296708, "field 'mTVFrontTirePressure'", TextView.class);
        View backTirePressureSource = Utils.findRequiredView(source, 2131296410, "field 'mTVBackTirePressure'");
        Utils.castView(backTirePressureSource, 2131296410, "field 'mTVBackTirePressure'", TextView.class);
        View frontTirePressureUnitSource = Utils.findRequiredView(source, 2131296709, "field 'mTVFrontTirePressureUnit'");
        Utils.castView(frontTirePressureUnitSource, 2131296709, "field 'mTVFrontTirePressureUnit'", TextView.class);
        View backTirePressureUnitSource = Utils.findRequiredView(source, 2131296411, "field 'mTVBackTirePressureUnit'");
        Utils.castView(backTirePressureUnitSource, 2131296411, "field 'mTVBackTirePressureUnit'", TextView.class);
        View tirePressureTipSource = Utils.findRequiredView(source, 2131297438, "field 'mTvTirePressureTip'");
        Utils.castView(tirePressureTipSource, 2131297438, "field 'mTvTirePressureTip'", TextView.class);
        // The five tire pressure views above are never stored, so unbind has nothing to clear for
        // them. mTirePressureLayout below is the only tire pressure field the activity gets.
        target.mFindProblemsLayout = Utils.castView(Utils.findRequiredView(source, 2131296681, "field 'mFindProblemsLayout'"), 2131296681, "field 'mFindProblemsLayout'", LinearLayout.class);
        target.mTirePressureLayout = Utils.castView(Utils.findRequiredView(source, 2131297437, "field 'mTirePressureLayout'"), 2131297437, "field 'mTirePressureLayout'", CardView.class);
        target.mLlBack = Utils.castView(Utils.findRequiredView(source, 2131297833, "field 'mLlBack'"), 2131297833, "field 'mLlBack'", LinearLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, 2131297770, "field 'mTvTitle'"), 2131297770, "field 'mTvTitle'", TextView.class);
        target.mLlCarConditionLevel = Utils.castView(Utils.findRequiredView(source, 2131296955, "field 'mLlCarConditionLevel'"), 2131296955, "field 'mLlCarConditionLevel'", LinearLayout.class);
        target.mTvCarCondition = Utils.castView(Utils.findRequiredView(source, 2131297519, "field 'mTvCarCondition'"), 2131297519, "field 'mTvCarCondition'", TextView.class);
        target.mTvFindProblems = Utils.castView(Utils.findRequiredView(source, 2131297611, "field 'mTvFindProblems'"), 2131297611, "field 'mTvFindProblems'", TextView.class);
        target.mTvFindProblemsIcon = Utils.castView(Utils.findRequiredView(source, 2131296680, "field 'mTvFindProblemsIcon'"), 2131296680, "field 'mTvFindProblemsIcon'", ImageView.class);
        target.mBatteryTemperatureTitle = Utils.castView(Utils.findRequiredView(source, 2131297267, "field 'mBatteryTemperatureTitle'"), 2131297267, "field 'mBatteryTemperatureTitle'", TextView.class);
        // Stored as a plain View with no castView step, so any view class under this id is
        // accepted and only its presence is required.
        target.mBatteryTemperatureArea = Utils.findRequiredView(source, 2131297266, "field 'mBatteryTemperatureArea'");
        target.mBatteryTwoTemperatureTitle = Utils.castView(Utils.findRequiredView(source, 2131297271, "field 'mBatteryTwoTemperatureTitle'"), 2131297271, "field 'mBatteryTwoTemperatureTitle'", TextView.class);
        // Same as mBatteryTemperatureArea: the view must be present, but its class is not checked.
        target.mBatteryTwoTemperatureArea = Utils.findRequiredView(source, 2131297270, "field 'mBatteryTwoTemperatureArea'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the field resets below
        // still reach the activity.
        VehicleHealthActivity target = this.target;
        // A second unbind, or any unbind after the target was cleared, throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields cleared here match the twenty-four assigned in the constructor. A field added
        // there needs a matching null here, or the activity keeps a reference to its view after
        // unbinding.
        target.mSbBatterySurplus = null;
        target.mTvBatterySurplus = null;
        target.mTvBatteryRange = null;
        target.mSbBatteryTemperature = null;
        target.mTvBatteryTemperature = null;
        target.mSbBatteryTwoSurplus = null;
        target.mTvBatteryTwoSurplus = null;
        target.mTvBatteryTwoRange = null;
        target.mSbBatteryTwoTemperature = null;
        target.mTvBatteryTwoTemperature = null;
        target.batteryOneTitle = null;
        target.batteryTwoLayout = null;
        target.mFindProblemsLayout = null;
        target.mTirePressureLayout = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlCarConditionLevel = null;
        target.mTvCarCondition = null;
        target.mTvFindProblems = null;
        target.mTvFindProblemsIcon = null;
        target.mBatteryTemperatureTitle = null;
        target.mBatteryTemperatureArea = null;
        target.mBatteryTwoTemperatureTitle = null;
        target.mBatteryTwoTemperatureArea = null;
    }
}
