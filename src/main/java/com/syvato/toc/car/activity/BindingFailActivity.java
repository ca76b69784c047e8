/*
 * Shows the result screen after a binding or authentication attempt, choosing its image and texts
 * from the "which" intent extra. onCreate sets the layout and binds the annotated view fields
 * through ButterKnife. It then styles the status and navigation bars with ImmersionBar and
 * attaches click listeners to the back row and the call row. onDestroy releases the bindings that
 * onCreate stored.
 */
package com.syvato.toc.car.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvato.toc.car.R;
import com.syvato.toc.common.base.UI;

import app.car.listener.BindingFailBackClickListener;
import app.car.listener.BindingFailCloseClickListener;
import app.car.listener.BindingFailDialogClickListener;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 绑定失败页面
 */
public class BindingFailActivity extends UI {
    public ImmersionBar immersionBar;
    public Unbinder unbinder;
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * ButterKnife.bind fills these fields in onCreate through the matching _ViewBinding class.
     * They are null before that call and after unbind.
     */
    @BindView(R.id.id_title)
    public TextView mTvTitle;
    @BindView(R.id.id_back)
    public LinearLayout mVBack;
    @BindView(R.id.binding_fail_call)
    public RelativeLayout mBindingFailCall;
    @BindView(R.id.binding_fail_image)
    public ImageView mBindingFailImage;
    @BindView(R.id.binding_fail_title)
    public TextView mBindingFailTitle;
    @BindView(R.id.binding_fail_summary)
    public TextView mBindingFailSummary;
    @BindView(R.id.binding_fail_summary_second)
    public TextView mBindingFailSummarySecond;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);

        // This must follow setContentView, because the views are looked up under the decor view
        // and would not exist before the layout is set. The returned Unbinder is kept so onDestroy
        // can clear the fields.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.0f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(2131100065);
        immersionBar.navigationBarDarkIcon(true, 0f);
        // The calls above only collect options on the builder, and init applies them to the
        // window.
        immersionBar.init();

        mTvTitle.setText(2131820652);
        if (findViewById(R.id.id_back) != null) {
            findViewById(R.id.id_back).setOnClickListener(new BindingFailBackClickListener(this));
        }
        mVBack.setOnClickListener(new BindingFailCloseClickListener(this));
        mBindingFailCall.setOnClickListener(new BindingFailDialogClickListener(this));
        // If the extra is missing, the image and texts stay as the layout defines them.
        // "AuthenticateFail" picks the failure set, and any other value picks the
        // already-authenticated set. For example, which="Bound" takes the else branch and shows
        // the second summary line.
        String s = getIntent().getStringExtra("which");
        if (s != null) {
            if ("AuthenticateFail".equals(s)) {
                // 认证失败页面
                mBindingFailImage.setImageDrawable(getResources().getDrawable(2131230846));
                mBindingFailTitle.setText(2131820632);
                mBindingFailSummary.setText(2131820631);
                // Only the already-authenticated branch uses the second summary line, so it is
                // hidden here and shown in the other branch.
                mBindingFailSummarySecond.setVisibility(View.GONE);
            } else {
                // 已认证页面
                mBindingFailImage.setImageDrawable(getResources().getDrawable(2131230847));
                mBindingFailTitle.setText(2131820643);
                mBindingFailSummary.setText(2131820645);
                mBindingFailSummarySecond.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar 3 releases an activity's bar by itself when the activity is destroyed.
        if (unbinder != null) {
            // The null check skips unbinding when no Unbinder was stored. The binding's unbind
            // throws if it is called a second time.
            unbinder.unbind();
        }
    }
}
