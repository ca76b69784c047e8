/*
 * Requests a tag's feed through TableDetailsPresenter and shows each reply in a list that is
 * replaced or extended. The first load, pull-to-refresh and load-more all call loadTableDetails
 * with the shared page counter, a size of 20 and tableId. showTableDetails advances that counter
 * after every reply, and showError closes whichever refresh state is open. The title starts from
 * the "tableName" extra and is replaced by the server's tag name once a reply carries one. Tapping
 * an entry opens a detail screen chosen by its type.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.HomeRecommend;
import com.syvato.toc.community.bean.TableDetailsBean;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.client.module.community.adapter.CommunityAdapter;
import app.community.TableDetailsView;
import app.community.callback.TableSource;
import app.community.presenter.TableDetailsPresenter;
import app.ui.picker.BaseRecyclerAdapter;

/**
 * A tag's page ("tableId", "tableName"): how many posts carry the tag and how often it was seen,
 * then the feed entries that carry it, refreshed and paged 20 at a time.
 */
public class TableDetailsActivity extends BaseActivity implements TableDetailsView {

    /**
     * Read from the "tableId" extra in parseIntent and sent with every page request.
     */
    public String tableId;
    /**
     * Next page to ask for, counted from 1. Refresh resets it to 1 and each delivered reply raises
     * it by one, so after the first page a load-more asks for page 2.
     */
    public int page = 1;
    public TextView tvTitle;
    public TextView tvTagCount;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CommunityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_details;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        tableId = getIntent().getStringExtra("tableId");
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTagCount = findViewById(R.id.tv_tag_count);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tvTitle.setText(getString(R.string.community_tag_title, getIntent().getStringExtra("tableName")));
        adapter = new CommunityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting first makes showTableDetails treat the reply as a new list rather than
                // an append.
                page = 1;
                ((TableDetailsPresenter) presenter).loadTableDetails(page, 20, tableId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                ((TableDetailsPresenter) presenter).loadTableDetails(page, 20, tableId);
            }
        });
        adapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                HomeRecommend item = adapter.getItem(position);
                if (item == null) return;
                Intent intent = new Intent();
                // Type 4 opens TopicDetailsActivity by class. Type 0 opens the news screen and
                // every other type the post screen, both by class name, so an unknown type also
                // lands on the post screen.
                if (item.getType() == 4) {
                    intent.setClass(TableDetailsActivity.this, TopicDetailsActivity.class);
                } else {
                    intent.setClassName(TableDetailsActivity.this, item.getType() == 0
                            ? "com.syvato.toc.community.activity.NewsDetailsActivity"
                            : "com.syvato.toc.community.activity.PostDetailsActivity");
                }
                // Every target screen receives the entry's id under "params".
                intent.putExtra("params", item.getId());
                startActivity(intent);
            }
        };
        ((TableDetailsPresenter) presenter).loadTableDetails(page, 20, tableId);
    }

    @Override
    public void showTableDetails(TableDetailsBean tableDetails) {
        // Without a tag in the reply, the title taken from the intent stays.
        if (tableDetails.getTag() != null) {
            tvTitle.setText(getString(R.string.community_tag_title, tableDetails.getTag().getName()));
        }
        // The count string is formatted with two values: the tag's post count and then its pv.
        tvTagCount.setText(getString(R.string.community_tag_count, tableDetails.getTagPostCount(), tableDetails.getPv()));
        // page is still 1 on the first load and after a refresh, so the reply replaces the list;
        // any higher page is appended.
        if (page == 1) {
            refreshLayout.finishRefresh();
            adapter.setItems(tableDetails.getRecords());
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.appendItems(tableDetails.getRecords());
        }
        // Raised even when the page is short, so the counter always points one past the last page
        // received.
        page++;
        // A null record list or fewer than 20 records marks the last page. For example, a page of
        // 13 entries stops further load-more.
        if (tableDetails.getRecords() == null || tableDetails.getRecords().size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Both states are closed because the failed request may have come from either gesture.
        // page is not raised, so the next load-more asks for the same page again.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TableDetailsPresenter(new TableSource());
    }

    @Override
    public void onSingleClick(View view) {
    }
}
