/*
 * Connects the activity's view fields to the inflated layout and later releases them. The
 * constructor looks up each required view by id in source and casts it to its field's type; fields
 * declared as View take the lookup result directly. findRequiredView throws an exception naming
 * the field when an id is missing. unbind clears target and every field, and a second call throws
 * because target is already null.
 */
package com.syvato.toc.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarSettingUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards, which marks the bindings as cleared.
     */
    public CarSettingUpgradeActivity target;

    /**
     * source must already contain the inflated layout, since every lookup is required and fails on
     * a missing id.
     */
    public CarSettingUpgradeActivity_ViewBinding(CarSettingUpgradeActivity target2, View source) {
        this.target = target2;
        target2.mVBack = Utils.castView(Utils.findRequiredView(source, 2131297833, "field 'mVBack'"), 2131297833, "field 'mVBack'", LinearLayout.class);
        target2.mTvTitle = Utils.castView(Utils.findRequiredView(source, 2131297770, "field 'mTvTitle'"), 2131297770, "field 'mTvTitle'", TextView.class);
        target2.mDefaultView = Utils.castView(Utils.findRequiredView(source, 2131296975, "field 'mDefaultView'"), 2131296975, "field 'mDefaultView'", LinearLayout.class);
        target2.mDefaultImage = Utils.castView(Utils.findRequiredView(source, 2131297853, "field 'mDefaultImage'"), 2131297853, "field 'mDefaultImage'", ImageView.class);
        target2.mUpgradeView = Utils.findRequiredView(source, 2131296693, "field 'mUpgradeView'");
        target2.mUpgradeViewImgPH = Utils.findRequiredView(source, 2131296864, "field 'mUpgradeViewImgPH'");
        target2.mUpgradeIcon = Utils.castView(Utils.findRequiredView(source, 2131296863, "field 'mUpgradeIcon'"), 2131296863, "field 'mUpgradeIcon'", ImageView.class);
        target2.mUpgradeStatus = Utils.castView(Utils.findRequiredView(source, 2131297680, "field 'mUpgradeStatus'"), 2131297680, "field 'mUpgradeStatus'", TextView.class);
        target2.mVersionTitle = Utils.castView(Utils.findRequiredView(source, 2131297682, "field 'mVersionTitle'"), 2131297682, "field 'mVersionTitle'", TextView.class);
        target2.mVersionDeviceName = Utils.castView(Utils.findRequiredView(source, 2131297588, "field 'mVersionDeviceName'"), 2131297588, "field 'mVersionDeviceName'", TextView.class);
        target2.mVersionDeviceValue = Utils.castView(Utils.findRequiredView(source, 2131297803, "field 'mVersionDeviceValue'"), 2131297803, "field 'mVersionDeviceValue'", TextView.class);
        target2.mVersionTime = Utils.castView(Utils.findRequiredView(source, 2131297794, "field 'mVersionTime'"), 2131297794, "field 'mVersionTime'", TextView.class);
        target2.mVersionReleaseNoteTitle = Utils.castView(Utils.findRequiredView(source, 2131297793, "field 'mVersionReleaseNoteTitle'"), 2131297793, "field 'mVersionReleaseNoteTitle'", TextView.class);
        target2.mVersionReleaseNote = Utils.castView(Utils.findRequiredView(source, 2131297792, "field 'mVersionReleaseNote'"), 2131297792, "field 'mVersionReleaseNote'", TextView.class);
        target2.mBtnUpgradeSubmit = Utils.castView(Utils.findRequiredView(source, 2131296488, "field 'mBtnUpgradeSubmit'"), 2131296488, "field 'mBtnUpgradeSubmit'", Button.class);
        target2.mOtaUpdateHeaderBg = Utils.findRequiredView(source, 2131297116, "field 'mOtaUpdateHeaderBg'");
        target2.mOtaUpdateBg = Utils.findRequiredView(source, 2131297115, "field 'mOtaUpdateBg'");
        target2.mUpgradeAnimImg = Utils.castView(Utils.findRequiredView(source, 2131296866, "field 'mUpgradeAnimImg'"), 2131296866, "field 'mUpgradeAnimImg'", ImageView.class);
        target2.mBtnBottomPlaceHolder = Utils.findRequiredView(source, 2131296465, "field 'mBtnBottomPlaceHolder'");
        target2.mOtaUpgradeProgressBar = Utils.castView(Utils.findRequiredView(source, 2131297117, "field 'mOtaUpgradeProgressBar'"), 2131297117, "field 'mOtaUpgradeProgressBar'", ProgressBar.class);
        target2.mUpgradeScrollView = Utils.castView(Utils.findRequiredView(source, 2131297828, "field 'mUpgradeScrollView'"), 2131297828, "field 'mUpgradeScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CarSettingUpgradeActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mVBack = null;
            target2.mTvTitle = null;
            target2.mDefaultView = null;
            target2.mDefaultImage = null;
            target2.mUpgradeView = null;
            target2.mUpgradeViewImgPH = null;
            target2.mUpgradeIcon = null;
            target2.mUpgradeStatus = null;
            target2.mVersionTitle = null;
            target2.mVersionDeviceName = null;
            target2.mVersionDeviceValue = null;
            target2.mVersionTime = null;
            target2.mVersionReleaseNoteTitle = null;
            target2.mVersionReleaseNote = null;
            target2.mBtnUpgradeSubmit = null;
            target2.mOtaUpdateHeaderBg = null;
            target2.mOtaUpdateBg = null;
            target2.mUpgradeAnimImg = null;
            target2.mBtnBottomPlaceHolder = null;
            target2.mOtaUpgradeProgressBar = null;
            target2.mUpgradeScrollView = null;
            return;
        }
        // Reached only when unbind runs again on the same instance.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
