/*
 * Loads the feed in pages of 20 through ListPresenter and receives each page in
 * showRecommendations or showError. The first page is requested when the view is built. A pull
 * starts over from page one, and a load-more asks for the current page. The page counter and the
 * loadingMore flag are the state these paths share. The flag decides whether a page replaces or
 * extends the adapter's items, and which refresh indicator is closed. The counter moves on only
 * when a page arrives.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvato.toc.community.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.bean.HomeRecommend;

import app.base.BasePresenter;
import app.client.module.community.adapter.CommunityAdapter;
import app.community.HomeRecommendView;
import app.community.callback.CommunitySource;
import app.community.presenter.ListPresenter;
import app.ui.picker.BaseRecyclerAdapter;

import java.util.List;

/**
 * The community feed as a screen of its own, opened from the recommendation tab: pull to refresh,
 * load more, and an entry opens its news, topic or post details.
 */
public class CommunityActivity extends BaseActivity implements HomeRecommendView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public CommunityAdapter adapter;
    /**
     * Next page to request. It starts at 1 and grows only when a list arrives, so a failed load
     * asks for the same page again.
     */
    public int page = 1;
    /**
     * True while a load-more request is pending. showRecommendations and showError read it to
     * choose between appending and replacing, and between the two indicators.
     */
    public boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ListPresenter(new CommunitySource());
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        tv_toolbar_title.setText(getString(R.string.community_tab));
        // initData attaches the click listener to this adapter, so the adapter must exist before
        // initData runs.
        adapter = new CommunityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first page is requested while loadingMore is still false, so the list that comes back
     * replaces the adapter's items.
     */
    @Override
    public void initView() {
        ((ListPresenter) presenter).loadList(page, 20, true);
    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull goes back to page 1 and clears loadingMore, so the answer replaces the
                // list instead of being appended to it, even after an earlier failed load-more.
                page = 1;
                loadingMore = false;
                ((ListPresenter) presenter).loadList(page, 20, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Asks for the counter's current value, which already points past the last page
                // shown: for example, after pages 1 and 2 have arrived, page is 3.
                loadingMore = true;
                ((ListPresenter) presenter).loadList(page, 20, false);
            }
        });
        adapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int itemPosition, long id) {
                HomeRecommend item = (HomeRecommend) adapter.getItem(itemPosition);
                // A position without an item opens nothing.
                if (item == null) return;
                Intent intent = new Intent();
                // Type 0 opens news, type 4 a topic and type 5 a post. Any other type returns
                // before an intent is started.
                if (item.getType() == 0) {
                    intent.setClassName(CommunityActivity.this, "com.syvato.toc.community.activity.NewsDetailsActivity");
                } else if (item.getType() == 4) {
                    intent.setClass(CommunityActivity.this, TopicDetailsActivity.class);
                } else if (item.getType() == 5) {
                    intent.setClassName(CommunityActivity.this, "com.syvato.toc.community.activity.PostDetailsActivity");
                } else {
                    return;
                }
                // Each details screen receives the entry's id under the "params" extra.
                intent.putExtra("params", item.getId());
                startActivity(intent);
            }
        };
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.iv_toolbar_left) {
            finish();
        }
    }

    @Override
    public void showRecommendations(List<HomeRecommend> list) {
        // A null list leaves page and loadingMore as they were.
        if (list == null) return;
        // The counter advances for every non-null list, even an empty one.
        page++;
        if (!loadingMore) {
            refreshLayout.finishRefresh();
            adapter.setItems(list);
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.appendItems(list);
        }
        loadingMore = false;
        // A page shorter than the page size of 20 is taken as the last one. For example, 12
        // entries end paging, and the footer then shows there is no more data.
        if (list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The failed request's own indicator is closed with a failure. That is load-more while
        // loadingMore is set, otherwise the refresh. page is not advanced.
        super.showError(errorMsg);
        if (loadingMore) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }
}
