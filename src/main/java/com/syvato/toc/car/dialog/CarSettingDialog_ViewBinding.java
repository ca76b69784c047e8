/*
 * Binds the ten annotated views of CarSettingDialog for ButterKnife. The constructor looks each
 * one up by id in the inflated view, checks and casts it to the field's type, and assigns it on
 * the dialog; unbind sets all ten back to null. ButterKnife.bind in CarSettingDialog.build runs
 * this constructor, so every method there that touches a view depends on it having run.
 */
package com.syvato.toc.car.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.syvato.toc.R;

import butterknife.internal.Utils;

public class CarSettingDialog_ViewBinding implements Unbinder {
  public CarSettingDialog target;

  /**
   * source is the root view inflated from the dialog layout.
   */
  public CarSettingDialog_ViewBinding(CarSettingDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, naming
    // the field in the message, so a mismatched layout fails during build.
    target.mTvOkay = Utils.castView(Utils.findRequiredView(source, R.id.tv_okay, "field 'mTvOkay'"), R.id.tv_okay, "field 'mTvOkay'", TextView.class);
    target.mIvRingPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_ring_play, "field 'mIvRingPlay'"), R.id.iv_ring_play, "field 'mIvRingPlay'", ImageView.class);
    target.mSeekBarRing = Utils.castView(Utils.findRequiredView(source, R.id.seekBar_ring, "field 'mSeekBarRing'"), R.id.seekBar_ring, "field 'mSeekBarRing'", SeekBar.class);
    target.mTvBuy = Utils.castView(Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy'"), R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mIvSettingPhoto = Utils.castView(Utils.findRequiredView(source, R.id.iv_setting_photo, "field 'mIvSettingPhoto'"), R.id.iv_setting_photo, "field 'mIvSettingPhoto'", ImageView.class);
    target.mRcvView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_view, "field 'mRcvView'"), R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
    target.mTvSettingNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_setting_note, "field 'mTvSettingNote'"), R.id.tv_setting_note, "field 'mTvSettingNote'", TextView.class);
    target.mTvSettingTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_setting_title, "field 'mTvSettingTitle'"), R.id.tv_setting_title, "field 'mTvSettingTitle'", TextView.class);
    target.mSwitchView = Utils.castView(Utils.findRequiredView(source, R.id.switch_view, "field 'mSwitchView'"), R.id.switch_view, "field 'mSwitchView'", Switch.class);
    target.mConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'"), R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CarSettingDialog target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOkay = null;
    target.mIvRingPlay = null;
    target.mSeekBarRing = null;
    target.mTvBuy = null;
    target.mIvSettingPhoto = null;
    target.mRcvView = null;
    target.mTvSettingNote = null;
    target.mTvSettingTitle = null;
    target.mSwitchView = null;
    target.mConstraintLayout = null;
  }
}
