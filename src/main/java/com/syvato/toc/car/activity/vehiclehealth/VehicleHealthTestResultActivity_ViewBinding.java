/*
 * Connects twelve view fields of VehicleHealthTestResultActivity to the views under a root view,
 * and releases them again. The constructor finds each view by the same resource id the activity
 * declares in its @BindView annotations, casting where a concrete class is expected. unbind nulls
 * all twelve fields and drops the target, and a second unbind throws.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class VehicleHealthTestResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind uses it to reject a repeated call.
     */
    public VehicleHealthTestResultActivity target;

    /**
     * A missing id or a wrongly typed view throws IllegalStateException at the first failing
     * lookup, leaving earlier fields set. resultAnimator is not bound here because the activity
     * builds it itself.
     */
    public VehicleHealthTestResultActivity_ViewBinding(VehicleHealthTestResultActivity target, View source) {
        this.target = target;

        target.mVBack = Utils.castView(Utils.findRequiredView(source, 2131297833, "field 'mVBack'"), 2131297833, "field 'mVBack'", LinearLayout.class);
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, 2131297770, "field 'mTvTitle'"), 2131297770, "field 'mTvTitle'", TextView.class);
        target.mSwipeRcv = Utils.castView(Utils.findRequiredView(source, 2131297376, "field 'mSwipeRcv'"), 2131297376, "field 'mSwipeRcv'", SwipeRecyclerView.class);
        target.mSmartLayout = Utils.castView(Utils.findRequiredView(source, 2131297324, "field 'mSmartLayout'"), 2131297324, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mFaultListArea = Utils.castView(Utils.findRequiredView(source, 2131296672, "field 'mFaultListArea'"), 2131296672, "field 'mFaultListArea'", RelativeLayout.class);
        target.mHealthResultAnimation = Utils.castView(Utils.findRequiredView(source, 2131296737, "field 'mHealthResultAnimation'"), 2131296737, "field 'mHealthResultAnimation'", ImageView.class);
        // This field, mHealthDetectResultBg and mNoIssueView are plain Views, so their presence is
        // checked but not their class.
        target.mHealthResultAnimationArea = Utils.findRequiredView(source, 2131296738, "field 'mHealthResultAnimationArea'");
        target.mHealthResultButtonBackup = Utils.castView(Utils.findRequiredView(source, 2131296898, "field 'mHealthResultButtonBackup'"), 2131296898, "field 'mHealthResultButtonBackup'", Button.class);
        target.mHealthDetectResultBg = Utils.findRequiredView(source, 2131296731, "field 'mHealthDetectResultBg'");
        target.mNoIssueView = Utils.findRequiredView(source, 2131296732, "field 'mNoIssueView'");
        target.mNoIssueTime = Utils.castView(Utils.findRequiredView(source, 2131296735, "field 'mNoIssueTime'"), 2131296735, "field 'mNoIssueTime'", TextView.class);
        target.mNoIssueButton = Utils.castView(Utils.findRequiredView(source, 2131296733, "field 'mNoIssueButton'"), 2131296733, "field 'mNoIssueButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field resets below still reach the activity after this.target
        // is cleared.
        VehicleHealthTestResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field assigned in the constructor is cleared, so the activity holds no views after
        // unbinding.
        target.mVBack = null;
        target.mTvTitle = null;
        target.mSwipeRcv = null;
        target.mSmartLayout = null;
        target.mFaultListArea = null;
        target.mHealthResultAnimation = null;
        target.mHealthResultAnimationArea = null;
        target.mHealthResultButtonBackup = null;
        target.mHealthDetectResultBg = null;
        target.mNoIssueView = null;
        target.mNoIssueTime = null;
        target.mNoIssueButton = null;
    }
}
