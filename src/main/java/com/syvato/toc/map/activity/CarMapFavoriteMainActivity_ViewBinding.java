/*
 * Binds CarMapFavoriteMainActivity's fields to the layout. Each lookup finds an id in source and,
 * in the typed form, checks the view's class. unbind releases the stored references and can run
 * only once.
 */
package com.syvato.toc.map.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvato.toc.R;

public class CarMapFavoriteMainActivity_ViewBinding implements Unbinder {
  public CarMapFavoriteMainActivity target;

  public CarMapFavoriteMainActivity_ViewBinding(CarMapFavoriteMainActivity target, View source) {
    this.target = target;

    target.mVBack = Utils.findRequiredViewAsType(source, R.id.mLilBack, "field 'mVBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The nine lookups whose result is not assigned only require that those views exist with the
    // given type; the activity declares no fields for them.
    Utils.findRequiredViewAsType(source, 2131296532, "field 'mCommonTitleContent'", RelativeLayout.class);
    Utils.findRequiredViewAsType(source, 2131297523, "field 'mTvCarHomeCompanyTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, 2131297568, "field 'mTvCompanyTitle'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.mTvCompanyAddress, "field 'mTvCompanyAddress'", TextView.class);
    target.mConstraintLayoutCompany = Utils.findRequiredViewAsType(source, R.id.mConstraintLayoutCompany, "field 'mConstraintLayoutCompany'", ConstraintLayout.class);
    // The untyped lookup is used because the field is a plain View, so no class check is made.
    target.mViewLineMiddle = Utils.findRequiredView(source, R.id.mViewLineMiddle, "field 'mViewLineMiddle'");
    Utils.findRequiredViewAsType(source, 2131297569, "field 'mTvCompanyTitleTemp'", TextView.class);
    Utils.findRequiredViewAsType(source, 2131297619, "field 'mTvHomeTitle'", TextView.class);
    target.mTvHomeAddress = Utils.findRequiredViewAsType(source, R.id.mTvHomeAddress, "field 'mTvHomeAddress'", TextView.class);
    target.mConstraintLayoutHome = Utils.findRequiredViewAsType(source, R.id.mConstraintLayoutHome, "field 'mConstraintLayoutHome'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, 2131296545, "field 'mConstraintLayoutHomeCompany'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, 2131297607, "field 'mTvFavoriteTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, 2131297606, "field 'mTvFavoriteDes'", TextView.class);
    Utils.findRequiredViewAsType(source, 2131296833, "field 'mIvFavoriteMore'", ImageView.class);
    target.mConstraintLayoutFavorite = Utils.findRequiredViewAsType(source, R.id.mConstraintLayoutFavorite, "field 'mConstraintLayoutFavorite'", ConstraintLayout.class);
  }

    @Override
    public void unbind() {
    CarMapFavoriteMainActivity target = this.target;
    // Calling unbind again throws IllegalStateException, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears seven fields; mViewLineMiddle is not among them and keeps its reference.
    target.mVBack = null;
    target.mTvTitle = null;
    target.mTvCompanyAddress = null;
    target.mConstraintLayoutCompany = null;
    target.mTvHomeAddress = null;
    target.mConstraintLayoutHome = null;
    target.mConstraintLayoutFavorite = null;
  }
}
