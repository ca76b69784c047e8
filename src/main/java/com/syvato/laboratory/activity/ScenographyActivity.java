/*
 * Hosts a toolbar, a TabLayout with three titled tabs, and a ViewPager whose adapter creates a
 * fragment for each position. A tab listener swaps the text appearance of a custom tab view
 * between selected and unselected styles. setupWithViewPager keeps tab selection and page position
 * in step. The add button opens a CarSetupDialog, and the back arrow finishes the activity.
 */
package com.syvato.laboratory.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvato.laboratory.R;
import com.syvato.toc.common.base.BaseActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvato.laboratory.fragment.TabLogFragment;
import com.syvato.laboratory.fragment.TabMyFragment;
import com.syvato.laboratory.fragment.TabRecommendFragment;

import app.base.BasePresenter;
import app.base.IBaseView;
import app.laboratory.scenography.dialog.CarSetupDialog;

public class ScenographyActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;

    @BindView(R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;

    @BindView(R.id.iv_add_scenography)
    public ImageView iv_add_scenography;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.vp_content)
    public ViewPager vp_content;

    /**
     * The array length sets the page count, and its order must match the positions in getItem: 0
     * recommend, 1 mine, 2 log.
     */
    public String[] tabTitles = new String[]{"推荐", "我的", "日志"};

    @Override
    public int getLayoutId() {
        return 2131492938;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        iv_add_scenography.setOnClickListener(this);
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        tv_toolbar_title.setText("场景化");


        //插入TabItem
        for (String  title: tabTitles){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        //为TablayoutTabItem添加ViewPage
        vp_content.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields the log fragment, so position 2 gives
                // TabLogFragment.
                return position == 0 ? new TabRecommendFragment() : position == 1 ? new TabMyFragment() : new TabLogFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is set only once per tab, and later calls reuse it; its layout
                // must contain a TextView with android.R.id.text1, or the cast line below throws.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(2131493208);
                }

                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(
                        ScenographyActivity.this, 2131886397);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors the selected case with the unselected text appearance, so only the
                // current tab shows the selected style.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(2131493208);
                }

                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(
                        ScenographyActivity.this, 2131886398);
            }
        });
        // Once linked, tapping a tab changes the page, and swiping a page selects the matching
        // tab, titled from getPageTitle.
        tabLayout.setupWithViewPager(vp_content);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {

            case R.id.iv_toolbar_left:
                finish();
                break;

            case R.id.iv_add_scenography:
                // A new dialog is built on every click and shown under its own tag field.
                CarSetupDialog fragment = new CarSetupDialog();
                fragment.show(getSupportFragmentManager(), fragment.tag);
                break;
        }
    }
}
