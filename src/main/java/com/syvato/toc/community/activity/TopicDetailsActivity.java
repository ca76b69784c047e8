/*
 * Shows one topic's details above a paged list of its posts. parseIntent reads the topic id,
 * initView builds a separately inflated header and hands it to the post adapter, and initData
 * wires refresh, load-more and item clicks before firing two independent requests: the topic
 * detail through the main client and the first page of posts through the presenter. Answers come
 * back through showTopicDetails and showTopicPosts. The shared page counter decides whether a page
 * replaces or extends the list, and it only advances when a page arrives. showError closes both
 * the refresh and load-more indicators as failed.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.PostsByTopic;
import com.syvato.toc.community.bean.TopicDetailsBean;
import com.syvato.toc.community.widget.AvatarContainerLayout;
import com.syvato.toc.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.common.ImageLoader;
import app.community.TopicDetailsView;
import app.community.callback.TopicDetailsCallback;
import app.community.callback.TopicSource;
import app.community.comment.PostListAdapter;
import app.community.presenter.PostsByTopicPresenter;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.ui.picker.BaseRecyclerAdapter;

/**
 * A topic ("params" is its id): its head image, title, summary and who joined it above its posts,
 * which refresh and page 20 at a time; a post's like button likes or unlikes it.
 */
public class TopicDetailsActivity extends BaseActivity implements TopicDetailsView {

    /**
     * Null if the launching intent carried no "params" extra; every request sends it as given.
     */
    public String topicId;
    /**
     * One-based number of the next page to request. Refresh resets it to 1, and showTopicPosts
     * advances it after each page it receives.
     */
    public int page = 1;
    public TextView tvTitle;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PostListAdapter adapter;
    public View header;
    public ImageView ivHead;
    public TextView tvTopicTitle;
    public TextView tvTopicResume;
    public TextView tvTopicCount;
    public AvatarContainerLayout avatars;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        topicId = getIntent().getStringExtra("params");
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Inflated with no parent, so the header is not attached to any view until the adapter
        // places it.
        header = View.inflate(this, R.layout.layout_topic_header, null);
        ivHead = header.findViewById(R.id.iv_topic_head);
        tvTopicTitle = header.findViewById(R.id.tv_topic_title);
        tvTopicResume = header.findViewById(R.id.tv_topic_resume);
        tvTopicCount = header.findViewById(R.id.tv_topic_count);
        avatars = header.findViewById(R.id.topic_avatars);
        adapter = new PostListAdapter(this);
        adapter.headerView = header;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting first makes showTopicPosts replace the list instead of appending to
                // it.
                page = 1;
                ((PostsByTopicPresenter) presenter).loadPostsByTopic(page, 20, topicId);
            }
        });
        // Load-more does not touch page and asks for whatever the last successful page left there.
        // After a failure, page is unchanged, so the next attempt repeats the same page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                ((PostsByTopicPresenter) presenter).loadPostsByTopic(page, 20, topicId);
            }
        });
        adapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                PostsByTopic post = (PostsByTopic) adapter.getItem(position);
                // getItem can return null for a position, and such a tap opens nothing.
                if (post == null) return;
                // The details screen is named by a string, so a wrong class name only fails when
                // the intent is started.
                Intent intent = new Intent().setClassName(TopicDetailsActivity.this, "com.syvato.toc.community.activity.PostDetailsActivity");
                intent.putExtra("params", post.getId());
                startActivity(intent);
            }
        };
        showLoading("加载中...");
        PostsByTopicPresenter topicPresenter = (PostsByTopicPresenter) presenter;
        MainClient client = ApiManager.getMainClient();
        // The detail request goes straight through the main client, with a callback built from the
        // presenter's repository and the presenter. The posts request goes through the presenter.
        // Nothing orders the two answers.
        client.subscribe(client.communityService.getTopicDetail(topicId), new TopicDetailsCallback(topicPresenter.repository,
                new app.community.presenter.TopicDetailsCallback(topicPresenter)));
        // Page is still 1 here, so the first answer fills the list rather than appending to it.
        topicPresenter.loadPostsByTopic(page, 20, topicId);
    }

    @Override
    public void showTopicDetails(TopicDetailsBean topic) {
        tvTitle.setText(topic.getTopicTitle());
        tvTopicTitle.setText(topic.getTopicTitle());
        tvTopicResume.setText(topic.getTopicResume());
        tvTopicCount.setText(getString(R.string.community_topic_count, topic.getPostCount(), topic.getPv()));
        ImageLoader.getInstance().loadDefault(this, topic.getHeadImage(), ivHead, R.drawable.news_list_default, R.drawable.news_list_default);
        // The avatar row is left untouched when the topic has no join list. The user's own head
        // icon is passed only when the topic is the user's and user info is present.
        if (topic.getJoinUserAvatar() != null) {
            avatars.setAvatars(new ArrayList<>(topic.getJoinUserAvatar()),
                    topic.isUserTopic() && getUserInfo() != null ? getUserInfo().mHeadIcon : null);
        }
    }

    /**
     * total is the number of posts the topic has; load-more stops once all are shown.
     */
    @Override
    public void showTopicPosts(List<PostsByTopic> posts, int total) {
        // Page 1 means the initial load or a refresh, which both end the refresh indicator.
        if (page == 1) {
            refreshLayout.finishRefresh();
            adapter.setItems(posts);
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.appendItems(posts);
        }
        // Advanced on both paths. After the first page page is 2, so the next load-more asks for
        // page 2.
        page++;
        // For example, with total 45 and 20 posts per page, pages of 20, 20 and 5 give 45 items,
        // and load-more stops. A total of 0 stops it after the first answer.
        if (adapter.getDataSize() >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // The error does not say which request failed, so both indicators are finished as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public BasePresenter createPresenter() {
        // initData casts presenter to PostsByTopicPresenter, so this has to return that type.
        return new PostsByTopicPresenter(new TopicSource());
    }

    @Override
    public void onSingleClick(View view) {
    }
}
