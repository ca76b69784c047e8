/*
 * Shows a two-column grid of EmergencyBean items inside a pull-to-refresh layout, with no
 * presenter and no network requests, since every item is built locally. initView attaches the
 * adapter to the shared emergencyList and starts a refresh. initData installs the listener that
 * clears and refills that same list, so a notifyDataSetChanged call is enough to redraw.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.common.base.BaseActivity;

import app.core.module.car.adapter.EmergencyAdapter;
import app.core.module.car.decoration.SpaceItemDecoration;
import app.car.listener.EmergencyVideoBackListener;
import app.base.BasePresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 远程视频记录页面
 */
public class EmergencyVideoActivity extends BaseActivity{

   //测试
   public final List<EmergencyBean> emergencyList = new ArrayList<>();
   /**
    * Built in initView over emergencyList itself, so the listeners change the data by editing that
    * list and then notifying.
    */
   public EmergencyAdapter adapter;
   @BindView(2131297833)
   public LinearLayout mVBack;
   @BindView(2131297376)
   public SwipeRecyclerView swipeRcv;
   @BindView(2131297324)
   public SmartRefreshLayout smartLayout;

   @Override
   public void parseIntent(Bundle savedInstanceState) {
      // ImmersionBar settings: dark status-bar text, content that fits the system windows, and
      // init applies both.
      immersionBar.statusBarDarkFont(true, 0.0F);
      immersionBar.fitsSystemWindows(true);
      immersionBar.init();
   }

   @Override
   public BasePresenter createPresenter() {
      // There is no presenter because this page makes no requests.
      return null;
   }

   @Override
   public int getLayoutId() {
      return 2131492916;
   }

   @Override
   public void initView() {
      //初始化
      swipeRcv.setLayoutManager(new GridLayoutManager(this, 2));
      // Adds 10 units of spacing on all four sides of each grid cell.
      swipeRcv.addItemDecoration(new SpaceItemDecoration(10.0F, 10.0F, 10.0F, 10.0F));
      adapter = new EmergencyAdapter(emergencyList);
      swipeRcv.setAdapter(adapter);

      // Starts a refresh from code so the grid fills through onRefresh without a pull gesture.
      smartLayout.autoRefresh();
   }

   @Override
   public void initData() {
      mVBack.setOnClickListener(new EmergencyVideoBackListener(this));
      smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh replaces the list with exactly three items, keyed video0 to video2.
            emergencyList.clear();
            for (int i = 0; i < 3; i++) {
               EmergencyBean bean = new EmergencyBean();
               bean.timeKey="video"+i;
               emergencyList.add(bean);
            }
            adapter.notifyDataSetChanged();
            // Ends the refresh animation as a success.
            smartLayout.finishRefresh(true);
         }

         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {

            // Each load-more appends ten items keyed video0 to video9, so keys repeat. For
            // example, one refresh followed by one load-more gives 13 items.
            for (int i = 0; i < 10; i++) {
               EmergencyBean bean = new EmergencyBean();
               bean.timeKey="video"+i;
               emergencyList.add(bean);
            }
            adapter.notifyDataSetChanged();
            smartLayout.finishLoadMore(true);
         }
      });

   }


   @Override
   public void onSingleClick(View v) {

   }
}
