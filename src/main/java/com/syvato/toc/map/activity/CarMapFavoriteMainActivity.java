/*
 * Shows the stored home and company addresses and sends changes back to the screen that opened it.
 * Both addresses arrive as Serializable extras in parseIntent. They are replaced when a sub-screen
 * returns OK with request code 102 or 103. finishWithResult puts them in the result Intent when
 * the back key is pressed. Clicks on back, home, company and the favorite-list row go to listener
 * objects that hold this activity.
 */
package com.syvato.toc.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.car.favorite.CarFavoriteReturnBean;
import app.map.listener.FavoriteBackClickListener;
import app.map.listener.FavoriteCompanyClickListener;
import app.map.listener.FavoriteHomeClickListener;
import app.map.listener.FavoriteListOpenListener;

public class CarMapFavoriteMainActivity extends BaseActivity {

    @BindView(R.id.mLilBack) public LinearLayout mVBack;
    @BindView(R.id.mTvTitle) public TextView mTvTitle;
    @BindView(R.id.mTvCompanyAddress) public TextView mTvCompanyAddress;
    @BindView(R.id.mTvHomeAddress) public TextView mTvHomeAddress;
    @BindView(R.id.mConstraintLayoutCompany) public ConstraintLayout mConstraintLayoutCompany;
    @BindView(R.id.mConstraintLayoutHome) public ConstraintLayout mConstraintLayoutHome;
    @BindView(R.id.mConstraintLayoutFavorite) public ConstraintLayout mConstraintLayoutFavorite;
    @BindView(R.id.mViewLineMiddle) public View mViewLineMiddle;

    /**
     * Null when the Intent supplied no address or a returned result lacked it; the matching
     * TextView then shows an empty string.
     */
    public CarFavoriteReturnBean homeAddress;

    public CarFavoriteReturnBean companyAddress;

  @Override
    public int getLayoutId() {
        return R.layout.activity_car_favorite_main;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        homeAddress = (CarFavoriteReturnBean) getIntent().getSerializableExtra("extra_favorite_item_home");
        companyAddress = (CarFavoriteReturnBean) getIntent().getSerializableExtra("extra_favorite_item_company");
        mTvTitle.setText(R.string.car_favorite_title);

        if (homeAddress != null) {
            mTvHomeAddress.setText(homeAddress.addrName);
        } else {
            mTvHomeAddress.setText("");
        }
        if (companyAddress != null) {
            mTvCompanyAddress.setText(companyAddress.addrName);
        } else {
            mTvCompanyAddress.setText("");
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new FavoriteBackClickListener(this));
        mConstraintLayoutCompany.setOnClickListener(new FavoriteCompanyClickListener(this));
        mConstraintLayoutHome.setOnClickListener(new FavoriteHomeClickListener(this));
        mConstraintLayoutFavorite.setOnClickListener(new FavoriteListOpenListener(this));
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 102 updates only the home address and 103 only the company address. A result
        // without data leaves both unchanged, while data that lacks the extra sets that address to
        // null and clears its text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                if (data != null) {
                    CarFavoriteReturnBean homeAddress
                            = (CarFavoriteReturnBean) data.getSerializableExtra("extra_favorite_item_home");
                    this.homeAddress = homeAddress;
                    if (this.homeAddress != null) {
                        mTvHomeAddress.setText(homeAddress.addrName);
                    } else {
                        mTvHomeAddress.setText("");
                    }
                }
            } else if (requestCode == 103) {
                if (data != null) {
                    CarFavoriteReturnBean companyAddress
                            = (CarFavoriteReturnBean) data.getSerializableExtra("extra_favorite_item_company");
                    this.companyAddress = companyAddress;
                    if (this.companyAddress != null) {
                        mTvCompanyAddress.setText(companyAddress.addrName);
                    } else {
                        mTvCompanyAddress.setText("");
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A repeated back event falls through to the default case and reaches
                // super.onKeyDown.
                if (event.getRepeatCount() == 0) {
                    finishWithResult();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Null addresses are left out of the result Intent, so the caller reads null for that key; the
     * result code is always RESULT_OK.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        if (this.homeAddress != null) {
            intent.putExtra("extra_favorite_item_home", this.homeAddress);
        }
        if (this.companyAddress != null) {
            intent.putExtra("extra_favorite_item_company", this.companyAddress);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
