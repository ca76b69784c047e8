/*
 * Shows one comment, with its source article's cover and title, above a paged list of replies, and
 * lets a logged-in user reply. initData starts two loads: the comment itself through the main
 * client, whose reply goes through callbacks bound to the presenter, and page 1 of replies through
 * the presenter. showBestComment fills the header and stores the comment, and the reply button
 * does nothing until then. showBestCommentList appends each page and turns load-more on only after
 * a full page of 20.
 */
package com.syvato.toc.community.activity;

import android.content.Context;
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
import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.CommentResult;

import app.comment.CommentDialogFragment;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.community.BestCommentView;
import app.community.callback.ArticleSource;
import app.community.callback.BestCommentCallback;
import app.community.comment.CommentAdapter2;
import app.community.presenter.BestCommentListPresenter;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.session.SessionManager;
import app.ui.widget.DateUtils;
import community.callback.CommentDetailsCommentCallback;

/**
 * One comment ("commentId") with the article or post it belongs to, and all its replies, 20 a
 * page; the bottom bar replies to the comment.
 */
public class CommentDetailsActivity extends BaseActivity<BestCommentListPresenter> implements BestCommentView {

    public String commentId;
    public String headImage;
    public String title;
    public BestComment comment;
    /**
     * The next reply page to request; it only advances when a page comes back non-empty.
     */
    public int pageIndex = 1;
    /**
     * Reply total shown above the list, seeded from the comment and raised by each new reply.
     */
    public int replyCount;
    public CommentAdapter2 adapter;
    public SmartRefreshLayout refreshLayout;
    public CircleImageView avatar;
    public TextView userName;
    public TextView content;
    public TextView createTime;
    public TextView replyCountView;
    public ImageView sourceImage;
    public TextView sourceTitle;
    public TextView replyButton;

    public static void start(Context context, String commentId, String headImage, String title) {
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("headImage", headImage);
        intent.putExtra("title", title);
        // NEW_TASK lets callers pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // Read from getIntent() rather than the bundle argument, so the extras put in by start()
        // are used.
        commentId = getIntent().getStringExtra("commentId");
        headImage = getIntent().getStringExtra("headImage");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        avatar = findViewById(R.id.item_avatar_img);
        userName = findViewById(R.id.item_user_name);
        content = findViewById(R.id.item_comment);
        createTime = findViewById(R.id.item_time);
        replyCountView = findViewById(R.id.tv_comment_total);
        sourceImage = findViewById(R.id.iv_cover_picture);
        sourceTitle = findViewById(R.id.tv_news_title);
        replyButton = findViewById(R.id.tv_comment);
        RecyclerView recyclerView = findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter2(this);
        recyclerView.setAdapter(adapter);
        sourceTitle.setText(title);
        // The cover is loaded from the thumbnail form of the image URL passed in, so it shows
        // before any network data arrives.
        ImageLoader.getInstance().loadDefault(this, CommonUtils.toThumbnailUrl(headImage), sourceImage, 2131231131, 2131231131);
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_toolbar_left).setOnClickListener(this);
        replyButton.setOnClickListener(this);
        // Load-more stays off until showBestCommentList sees a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Uses the shared pageIndex, so each load-more asks for the page after the last
                // non-empty one.
                presenter.loadBestComments(commentId, pageIndex, 20);
            }
        });
        showLoading("");
        MainClient client = ApiManager.getMainClient();
        client.subscribe(client.communityService.getCommentDetail(commentId),
                new BestCommentCallback(presenter.repository, new app.community.presenter.BestCommentCallback(presenter)));
        presenter.loadBestComments(commentId, pageIndex, 20);
    }

    @Override
    public BestCommentListPresenter createPresenter() {
        return new BestCommentListPresenter(new ArticleSource());
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.iv_toolbar_left) {
            finish();
        } else if (v.getId() == R.id.tv_comment && comment != null) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                // A user who is not logged in gets the session's logout path, and no dialog opens.
                SessionManager.getInstance().logout();
                return;
            }
            CommentResult param = new CommentResult();
            param.setAuthotId(comment.getAuthotId());
            param.setFromId(comment.getFromId());
            // The new reply is filed under the comment's commentId as parent, and points at the
            // comment's own id and author as the reply target.
            param.setParentId(comment.getCommentId());
            param.setToReplyId(comment.getId());
            param.setToUserId(comment.getUserId());
            param.setType(0);
            CommentDialogFragment dialog = CommentDialogFragment.newInstance(param, true);
            // This callback is how a posted reply reaches this screen.
            dialog.listener = new CommentDetailsCommentCallback(this);
            dialog.show(getSupportFragmentManager(), "commentDialog");
        }
    }

    @Override
    public void showBestComment(BestComment bestComment) {
        if (bestComment == null) {
            return;
        }
        comment = bestComment;
        userName.setText(bestComment.getUserName());
        content.setText(bestComment.getContent());
        createTime.setText(DateUtils.toRelativeTime(bestComment.getCreateDate()));
        ImageLoader.getInstance().loadDefault(this, bestComment.getUserAvatar(), avatar, 2131231002, 2131231002);
        // Seeds the counter shown above the list from the comment's own reply count.
        replyCount = bestComment.getCommentReplyCount();
        updateReplyCount();
    }

    @Override
    public void showBestCommentList(BestCommentBean bestCommentBean) {
        if (bestCommentBean.getRecords() != null && bestCommentBean.getRecords().size() > 0) {
            pageIndex++;
            adapter.appendItems(bestCommentBean.getRecords());
            // A page of exactly 20 keeps load-more on, and a shorter one such as 12 turns it off.
            // An empty page leaves both pageIndex and load-more unchanged.
            refreshLayout.setEnableLoadMore(bestCommentBean.getRecords().size() >= 20);
        }
        // Called on every result, so the footer's loading state always ends, even when nothing was
        // added.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void updateFollowState(String type, boolean isAdd) {
    }

    @Override
    public void updateCommentCount(int pos) {
        adapter.notifyItemChanged(pos);
    }

    public final void updateReplyCount() {
        replyCountView.setText(getString(R.string.community_reply_count, replyCount));
    }

    @Override
    public void showError(String msg) {
        // Also ends the loading shown at the start of initData.
        hideLoading();
        app.ui.widget.ToastUtils.showToast(getApplicationContext(), msg);
    }
}
