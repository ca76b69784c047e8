/*
 * Connects UserInfoActivity to its layout. The constructor looks up six required views and stores
 * them in the activity's fields, then attaches debounced click listeners to six row views that
 * call the matching handler methods. unbind reverses this: it clears the fields, removes the
 * listeners and drops the saved views. It works once; a second call throws IllegalStateException.
 */
package com.syvato.toc.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvato.toc.usercenter.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public UserInfoActivity target;

  /**
   * The row views are kept only so unbind can remove their click listeners.
   */
  public View viewBack;

  public View viewUserImage;

  public View viewUserNickName;

  public View viewSex;

  public View viewBirthday;

  public View viewCity;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source,
    // and castView checks that the view has the expected class.
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_image, "field 'mIvUserImage'"), R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mTvNickName = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'"), R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'"), R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvCity = Utils.castView(Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity'"), R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already handled,
    // so a rapid double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_image, "method 'onUserImage'");
    viewUserImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_nick_name, "method 'onUserNickName'");
    viewUserNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserNickName(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSex(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onBirthday'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthday(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onCity'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCity(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied first so the activity's fields can still be cleared after this.target is
    // nulled.
    UserInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mIvUserImage = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvCity = null;

    // Each listener holds target, so removing them stops the views from keeping the activity
    // reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewUserNickName.setOnClickListener(null);
    viewUserNickName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
  }
}
