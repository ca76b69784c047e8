/*
 * Shows a paged community feed in a RecyclerView inside a pull-to-refresh layout, fetching pages
 * of 20 through a ListPresenter and keeping only items of type 0, 4 or 5. The page and loadingMore
 * fields are shared by every load path: refresh resets them, load-more sets the flag, and
 * showRecommendations or showError read the flag to finish the right animation and to replace or
 * append items. The first load starts from lazyLoad once the fragment is visible. An event-bus
 * subscription, registered in initArguments and removed in onDestroy, puts items built from
 * PostDetailsBean events at the top of the list. Tapping an item opens a detail screen chosen by
 * its type.
 */
package com.syvato.toc.community.fragment;

import app.common.CommonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.toc.R;
import com.syvato.toc.community.activity.PublishPostActivity;
import com.syvato.toc.community.activity.TopicDetailsActivity;
import com.syvato.toc.community.bean.HomeRecommend;
import com.syvato.toc.community.bean.PostDetailsBean;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.picker.BaseRecyclerAdapter;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.session.SessionManager;
import app.client.module.community.adapter.CommunityAdapter;
import app.community.callback.CommunitySource;
import app.community.presenter.ListPresenter;
import app.community.HomeRecommendView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements HomeRecommendView {

    public CommunityAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_add_news)
    public ImageView ivAddNews;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and rises after each
     * non-null response, so a load-more asks for the page after the last one received.
     */
    public int page = 1;
    /**
     * True only while a load-more request is pending. It tells the response handlers whether to
     * append or replace and which layout animation to finish.
     */
    public boolean loadingMore = false;


    @Override
    public void showRecommendations(List<HomeRecommend> homeRecommendList) {
        // A null list returns before any animation is finished, and page is not advanced.
        if (homeRecommendList == null) return;

        // Only the three types that the click handler can open are kept.
        List<HomeRecommend> filter = new ArrayList<>();
        for (HomeRecommend item : homeRecommendList) {
            if (item.getType() == 4
                    || item.getType() == 5
                    || item.getType() == 0) {
                filter.add(item);
            }
        }

        // The page advances by one server page even when filtering removed every item.
        page++;

        if (!loadingMore) {
            refreshLayout.finishRefresh();
            adapter.setItems(filter);
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.appendItems(filter);
        }
        // Cleared so that the next response is treated as a refresh unless another load-more sets
        // it again.
        loadingMore = false;
        // The end check uses the unfiltered count against the page size of 20. For example, 12
        // returned items end paging even if filtering kept only 3.
        if (homeRecommendList.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        // The page is not advanced, so a retried load-more asks for the same page again.
        if (loadingMore) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    /**
     * Runs on the main thread because it changes the adapter. Inserting at position 0 shows the
     * new entry at the top without reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserCenterEvent(PostDetailsBean event) {
        HomeRecommend entity = new HomeRecommend();
        entity.setType(event.getType());
        entity.setAuthorAvatar(event.getAuthorAvatar());
        entity.setAuthorName(event.getAuthorName());
        entity.setPostContent(event.getPostContent());
        entity.setPostImageList(event.getImageList());
        entity.setTags(event.getTags());
        entity.setReleaseTime(event.getReleaseTime());
        entity.setId(event.getId());

        adapter.insertItem(0, entity);
    }

    @Override
    public void initView() {
        // initData sets this adapter's click listener, so it relies on initView having run first.
        adapter = new CommunityAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        ivAddNews.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the flag, so the response replaces the
                // whole list.
                page = 1;
                loadingMore = false;
                ((ListPresenter) presenter).loadList(page, 20, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current value of page, which the last response has already
                // advanced.
                loadingMore = true;
                ((ListPresenter) presenter).loadList(page, 20, false);

            }
        });

        adapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int itemPosition, long id) {
                HomeRecommend item = (HomeRecommend) adapter.getItem(itemPosition);
                // Taps that resolve to no item are ignored.
                if (item == null) return;

                // In every branch the item id is passed under the extra key "params". The news and
                // post screens are addressed by class-name strings.
                if (item.getType() == 0) {//新闻
                    Intent newsDetail = new Intent().setClassName(getContext(), "com.syvato.toc.community.activity.NewsDetailsActivity");
                    newsDetail.putExtra("params", item.getId());
                    startActivity(newsDetail);
                } else if (item.getType() == 4) {//专题
                    Intent topicDetail = new Intent(getContext(), TopicDetailsActivity.class);
                    topicDetail.putExtra("params", item.getId());
                    startActivity(topicDetail);
                } else if (item.getType() == 5) {//帖子
                    Intent postDetailIntent = new Intent().setClassName(getContext(), "com.syvato.toc.community.activity.PostDetailsActivity");
                    postDetailIntent.putExtra("params", item.getId());
                    startActivity(postDetailIntent);
                }
            }
        };

    }

    @Override
    public void initArguments(Bundle arguments) {
        // 注册post发布异步事件
        CommonUtils.registerIfAbsent(this);
    }

    @Override
    public void lazyLoad(Boolean visibleHint) {
        // Loads only when visible, using the current page, which is 1 on the first visit.
        if (visibleHint) {
            ((ListPresenter) presenter).loadList(page, 20, visibleHint);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initArguments, so the bus no longer
        // delivers events to a destroyed fragment.
        CommonUtils.unregisterEvent(this);

        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return new ListPresenter(new CommunitySource());
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_add_news) {
            // When no user is logged in, the session's logout is called instead of opening the
            // publish screen.
            if (!SessionManager.getInstance().isLoggedIn()) {
                SessionManager.getInstance().logout();
            } else {
                startActivity(new Intent(getContext(), PublishPostActivity.class));
            }
        }
    }


}
