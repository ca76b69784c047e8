/*
 * Binds DownLoadDialog's eight view fields from the inflated dialog layout and clears them in
 * unbind. Each lookup uses findRequiredView, which throws with the quoted field description when
 * the id is missing. It also uses castView, which throws when the view has the wrong type. So a
 * layout change that drops or retypes one of these views fails as soon as the dialog is bound.
 */
package com.syvato.toc.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class DownLoadDialog_ViewBinding implements Unbinder {
  public DownLoadDialog target;

  public DownLoadDialog_ViewBinding(DownLoadDialog target, View source) {
    this.target = target;

    target.mTvVersionName = Utils.castView(Utils.findRequiredView(source, R.id.tv_versionName, "field 'mTvVersionName'"), R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    // The download icon is required and type-checked but held only in a local, so the dialog never
    // gets a reference to it.
    ImageView downloadIcon = Utils.castView(Utils.findRequiredView(source, 2131296827, "field 'mIvDownloadIcon'"), 2131296827, "field 'mIvDownloadIcon'", ImageView.class);
    target.mIvClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mPbLoading = Utils.castView(Utils.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'"), R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvTipContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_version_desc, "field 'mTvTipContent'"), R.id.tv_version_desc, "field 'mTvTipContent'", TextView.class);
    target.mBtnTipCancel = Utils.castView(Utils.findRequiredView(source, R.id.btn_tip_cancel, "field 'mBtnTipCancel'"), R.id.btn_tip_cancel, "field 'mBtnTipCancel'", Button.class);
    target.mBtnTipConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btn_tip_confirm, "field 'mBtnTipConfirm'"), R.id.btn_tip_confirm, "field 'mBtnTipConfirm'", Button.class);
    target.mBtnDownLoadBg = Utils.castView(Utils.findRequiredView(source, R.id.btn_download_bg, "field 'mBtnDownLoadBg'"), R.id.btn_download_bg, "field 'mBtnDownLoadBg'", TextView.class);
  }

  @Override
  public void unbind() {
    DownLoadDialog target = this.target;
    // unbind can run once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set by the constructor are cleared here, so the dialog's other state, such
    // as its URLs and flags, stays as it was.
    target.mTvVersionName = null;
    target.mIvClose = null;
    target.mPbLoading = null;
    target.mTvProgress = null;
    target.mTvTipContent = null;
    target.mBtnTipCancel = null;
    target.mBtnTipConfirm = null;
    target.mBtnDownLoadBg = null;
  }
}
