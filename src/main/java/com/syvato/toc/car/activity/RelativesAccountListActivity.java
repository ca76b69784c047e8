/*
 * Lists the relative accounts linked to a car passed in through start. initView loads the list
 * through TravelListPresenter for the user and the car's VIN, and pull-to-refresh, load-more and
 * onRestart send the same request again. Each reply reaches showRelativesQuery, which adds a
 * header once and toggles it and the top-right icon by whether the list is empty; onQueryFail only
 * ends the refresh.
 */
package com.syvato.toc.car.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;

import app.base.BasePresenter;
import app.car.callback.RelativesQueryView;
import app.car.listener.RelativesAccountListClickListener;
import app.car.listener.RelativesAddLimitClickListener;
import app.car.listener.RelativesAccountItemClickListener2;
import app.car.listener.RelativesBackListener;
import app.car.setting.adapter.RelativesAccountAdapter2;
import app.vehicle.presenter.TravelListPresenter;
import vehicle.account.RelativesRepositoryAlt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RelativesAccountListActivity
  extends BaseActivity
  implements RelativesQueryView {

  /**
   * Set in initView from the intent extra; the refresh callbacks and onRestart read its vin, so
   * they depend on initView having found a car.
   */
  public CarInfo currentCar;
  public static final int INITIAL_PAGE = 0;

  @BindView(2131297833)
  public LinearLayout mVBack;
  @BindView(2131296873)
  public ImageView mIvRight;

  @BindView(2131297376)
  public SwipeRecyclerView swipeRcv;

  @BindView(2131297324)
  public SmartRefreshLayout mSmartLayout;

  public RelativesAccountAdapter2 accountAdapter;
  /**
   * Backing list handed to the adapter at setup; every reply refills it, and it decides the empty
   * and non-empty header states.
   */
  public final ArrayList<RelativesAccountBean> accounts = new ArrayList<>();

  @Override
  public void initView() {
    currentCar =
      getIntent().getParcelableExtra("com.syvato.toc.CURRENT_CAR_KEY");
    // Without the car extra the screen shows a toast and closes before any request is made.
    if (currentCar == null) {
      showToastById(2131820778);
      finish();
      return;
    }
    TravelListPresenter presenter = (TravelListPresenter) this.presenter;

    presenter.fetchList(getUserInfo().mUserId, this.currentCar.vin);
  }

  @Override
  public int getLayoutId() {
    return 2131492936;
  }

  @Override
  public void initData() {
    mVBack.setOnClickListener(new RelativesBackListener(this));
    mIvRight.setOnClickListener(new RelativesAddLimitClickListener(this));
  }

  @Override
  @SuppressLint("Range")
  public void parseIntent(Bundle intent) {
    mIvRight.setImageResource(2131230812);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    swipeRcv.setLayoutManager(linearLayoutManager);

    accountAdapter = new RelativesAccountAdapter2(accounts);
    swipeRcv.setClipToPadding(false);
    swipeRcv.setAdapter(accountAdapter);

    //禁用刷新item动画
    ((SimpleItemAnimator) swipeRcv.getItemAnimator()).setSupportsChangeAnimations(false);

    // Load-more is disabled, and both callbacks below fetch the full list again instead of a
    // further page.
    mSmartLayout.setEnableLoadMore(false);
    mSmartLayout.setOnRefreshLoadMoreListener(
      new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
          ((TravelListPresenter) RelativesAccountListActivity.this.presenter).fetchList(
              getUserInfo().mUserId, currentCar.vin
            );
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
          ((TravelListPresenter) RelativesAccountListActivity.this.presenter).fetchList(
              getUserInfo().mUserId, currentCar.vin
            );
        }
      }
    );
    mSmartLayout.setEnableAutoLoadMore(false);
    mSmartLayout.setEnableOverScrollBounce(false);
    mSmartLayout.setDragRate(0.5f);

    accountAdapter.setOnItemClickListener(
      new RelativesAccountItemClickListener2(this));
  }

  @NonNull
  @Override
  public BasePresenter createPresenter() {
    return new TravelListPresenter(new RelativesRepositoryAlt());
  }

  @Override
  public void onSingleClick(View v) {
    // This id matches the header child that is shown only for an empty list; the click is
    // forwarded to mIvRight's listener.
    switch (v.getId()) {
      case 2131296458:
        mIvRight.performClick();
        break;
    }
  }

  @Override
  public void showRelativesQuery(List<RelativesAccountBean> relativesList) {
    // The header is inflated and added only on the first reply; later replies reuse it.
    if (!this.accountAdapter.hasHeaderLayout()) {
      View headerLayout = getLayoutInflater()
        .inflate(2131493192, null);

      headerLayout
        .findViewById(2131296458)
        .setOnClickListener(new RelativesAccountListClickListener(this));

      // Remove any header views already present before adding the new one
      RelativesAccountAdapter2 adapter = this.accountAdapter;
      if (adapter.hasHeaderLayout()) {
        adapter.removeAllHeaderView();
      }

      this.accountAdapter.addHeaderView(headerLayout);
    }

    this.accounts.clear();
    this.accounts.addAll(relativesList);
    // A non-empty list hides that header child and shows the other one along with the right icon;
    // an empty list reverses all three.
    if (this.accounts.size() > 0) {
      LinearLayout view = this.accountAdapter.getHeaderLayout();
      Objects.requireNonNull(view);
      view.findViewById(2131296458).setVisibility(View.GONE);
      this.accountAdapter.getHeaderLayout()
        .findViewById(2131297624)
        .setVisibility(View.VISIBLE);
      this.mIvRight.setVisibility(View.VISIBLE);
    } else {
      LinearLayout view = this.accountAdapter.getHeaderLayout();
      Objects.requireNonNull(view);
      view.findViewById(2131296458).setVisibility(View.VISIBLE);
      this.accountAdapter.getHeaderLayout()
        .findViewById(2131297624)
        .setVisibility(View.GONE);
      this.mIvRight.setVisibility(View.GONE);
    }

    // The refresh ends as successful before the adapter receives the new rows.
    mSmartLayout.finishRefresh(true);
    this.accountAdapter.setList(relativesList);
  }

  @Override
  public void onQueryFail(int code, String message) {
    // Marks the refresh as failed; the rows already shown stay.
    mSmartLayout.finishRefresh(false);
  }

  @Override
  public void onMessage(String text) {}

  @Override
  public void onRestart() {
    super.onRestart();
    // Reloads when the user returns to this screen, so changes made elsewhere show up.
    if (getUserInfo() != null) {
      ((TravelListPresenter) this.presenter).fetchList(
          getUserInfo().mUserId, currentCar.vin
        );
    }
  }

  /**
   * Stores the car under the same extra key that initView reads.
   */
  public static void start(Context ctx, CarInfo currentCar) {
    Intent intent = new Intent(ctx, RelativesAccountListActivity.class);
    intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", currentCar);
    ctx.startActivity(intent);
  }
}
