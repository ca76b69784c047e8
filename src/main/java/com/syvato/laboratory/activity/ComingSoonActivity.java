/*
 * Shows a placeholder screen in one of two variants, chosen by the "intent_params" extra.
 * parseIntent sizes the content image to the screen width minus 12dp on each side, with a fixed
 * height-to-width ratio per variant, and sets the background color, title and description for that
 * variant. The views are injected by ComingSoonActivity_ViewBinding. The back arrow finishes the
 * activity.
 */
package com.syvato.laboratory.activity;

import app.common.CommonUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvato.laboratory.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.base.IBaseView;

public class ComingSoonActivity extends BaseActivity implements IBaseView {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.iv_toolbar_left)
  public ImageView iv_toolbar_left;

  @BindView(R.id.rl_coming_soon)
  public RelativeLayout rl_coming_soon;

  @BindView(R.id.tv_title)
  public TextView tv_title;

  @BindView(R.id.tv_des)
  public TextView tv_des;

  @BindView(R.id.iv_content)
  public ImageView iv_content;

  @Override
  public int getLayoutId() {
    return 2131492909;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    // The activity itself receives the click, and onSingleClick below matches the view id.
    iv_toolbar_left.setOnClickListener(this);
  }

  @Override
  public void parseIntent(Bundle savedInstanceState) {
    immersionBar.statusBarDarkFont(false, 0f);
    immersionBar.init();
    setSupportActionBar(toolbar);
    iv_toolbar_left.setImageResource(2131230998);

    ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
    // For example, on a 1080 px wide screen at density 3, dpToPx(12) is 36, so realWidth = 1080 -
    // 72 = 1008.
    int realWidth = this.getResources().getDisplayMetrics().widthPixels - CommonUtils.dpToPx(this, 12f) * 2;
    // The literal is compared first, so a missing extra (null) falls to the else branch.
    if ("nfc_page".equals(getIntent().getStringExtra("intent_params"))) {
      // With realWidth 1008 the height is 1008 * 1.2763532 = 1286.56, and the int cast truncates
      // it to 1286.
      layoutParams.height = (int) (realWidth * 1.2763532f);
      layoutParams.width = realWidth;
      iv_content.setLayoutParams(layoutParams);
      iv_content.setImageResource(2131623973);
      rl_coming_soon.setBackgroundColor(Color.parseColor("#784FAE"));
      tv_title.setText(getString(2131821492));
      tv_des.setText(getString(2131821491));
    } else {
      // With realWidth 1008 the height is 1008 * 1.982906 = 1998.77, truncated to 1998.
      layoutParams.height = (int) (realWidth * 1.982906f);
      layoutParams.width = realWidth;
      iv_content.setLayoutParams(layoutParams);
      iv_content.setImageResource(2131623974);
      rl_coming_soon.setBackgroundColor(Color.parseColor("#52317E"));
      tv_title.setText(getString(2131821623));
      tv_des.setText(getString(2131821622));
    }

  }

  @Override
  public BasePresenter createPresenter() {
    // This screen has no presenter.
    return null;
  }

  @Override
  public void onSingleClick(View v) {
    switch (v.getId()) {
      case R.id.iv_toolbar_left:
        this.finish();
        break;
    }
  }

}
