/*
 * Shows one community post with its comments. The post id arrives as the "params" intent extra,
 * initView requests the post, and showPostDetails fills the header views and then requests the
 * best comments and the first page of 20 comments. Later pages come through the refresh layout's
 * load-more listener, and showHotComments appends each page to commentList and advances pageIndex.
 * Taps go through onSingleClick, which opens the comment dialog, scrolls to the list, or adds or
 * cancels a like depending on whether the post has an enjoyId. postDetails and commentTotal are
 * shared state that the like, comment and removal paths read and update after the post has loaded.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.photo.ImageViewPagerActivity;
import com.syvato.framework.widget.CircleImageView;
import com.syvato.framework.widget.empty.EmptyLayout;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.CommentResult;
import com.syvato.toc.community.bean.ImageBean;
import com.syvato.toc.community.bean.PostDetailsBean;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.ClickThrottle;
import app.ui.widget.ContactDialog;
import app.base.BasePresenter;
import app.common.ImageLoader;
import app.session.SessionManager;
import app.community.comment.CommentListAdapter;
import app.community.comment.PostBestCommentView;
import app.community.comment.PostImageAdapter;
import community.callback.PostDetailsCommentCallback;
import community.callback.PostDetailsDeleteCallback;
import community.callback.PostDetailsReplyCallback;
import app.comment.CommentDialogFragment;
import app.core.client.community.model.AddEnjoyResponseCallback;
import app.core.client.community.model.CancelEnjoyResponseCallback;
import app.community.callback.ListCallback;
import app.community.callback.ListSource;
import app.community.callback.PostDetailsBeanCallback;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.core.client.community.presenter.AddEnjoyCallback;
import app.community.presenter.ListReloadCallback;
import app.community.presenter.PostCommentsCallback;
import app.community.presenter.PostCommentsPresenter;
import app.community.presenter.PostDetailsCallback;
import app.community.PostDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the PostDetailsView for the PostCommentsPresenter built in createPresenter. Several
 * requests are sent from here directly through ApiManager's MainClient, with response callbacks
 * that wrap that presenter and its repository.
 */
public class PostDetailsActivity extends BaseActivity implements PostDetailsView {

    public final static int NO_ID = 0;
    @BindView(2131296635)
    public EmptyLayout empty_content;
    @BindView(2131296634)
    public EmptyLayout empty_comment;

    @BindView(2131297351)
    public SmartRefreshLayout refreshLayout;

    @BindView(2131297110)
    public NestedScrollView nsv_scroll;

    @BindView(2131296521)
    public CircleImageView civ_author;

    @BindView(2131297657)
    public TextView tv_name;

    @BindView(2131297694)
    public TextView tv_post_description;

    @BindView(2131297255)
    public RecyclerView rv_image;

    @BindView(2131297250)
    public RecyclerView rv_comment;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(2131296908)
    public ImageView iv_toolbar_left;

    @BindView(2131297557)
    public TextView tv_comment;

    @BindView(2131297560)
    public AppCompatTextView tv_comment_total;

    @BindView(2131297628)
    public AppCompatTextView tv_like_total;

    public PostImageAdapter imageAdapter;
    public PostBestCommentView commentHeader;

    public CommentListAdapter commentAdapter;
    public ImmersionBar immersionBar2;

    /**
     * Built in showPostDetails from each image's annex URL in list order, so a tapped position
     * points at the same image in the viewer. It stays null when the post has no images, and the
     * image click listener then does nothing.
     */
    public ArrayList<String> imageUrls;

    public String postId;

    /**
     * Accumulates every comment page that showHotComments receives. Its size decides whether the
     * list or the empty comment view is shown.
     */
    public List<BestComment> commentList;

    /**
     * Stays null until showPostDetails receives a non-null post. The click paths check it, while
     * updateLikeView, updateFollowState and the reply-removed listener expect it to be set
     * already.
     */
    public PostDetailsBean postDetails;
    /**
     * The 1-based number of the next comment page to request. showHotComments adds one after each
     * non-empty page.
     */
    public int pageIndex = 1;

    /**
     * The count shown in the comment total. It starts from the post's talk count and drops when
     * showFailure removes comments.
     */
    public int commentTotal;

    /**
     * Sets up the status and navigation bars, the toolbar and both lists. commentHeader is
     * attached as the adapter's header before the adapter is set on rv_comment.
     */
    @Override
    public void parseIntent(Bundle intent) {
        immersionBar2 = ImmersionBar.with(this);
        ImmersionBar statusBarConfig = immersionBar2;
        statusBarConfig.statusBarDarkFont(true, 0.0F);
        statusBarConfig.hideBar(BarHide.FLAG_SHOW_BAR);
        statusBarConfig.fitsSystemWindows(true);
        statusBarConfig.statusBarColor(2131100065);
        statusBarConfig.navigationBarDarkIcon(true, 0.f);
        statusBarConfig.init();

        setSupportActionBar(toolbar);

        // With vertical scrolling turned off, rv_image never scrolls vertically on its own.
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_image.setLayoutManager(imageLayoutManager);
        imageAdapter = new PostImageAdapter(getApplicationContext());
        rv_image.setAdapter(imageAdapter);

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_comment.setLayoutManager(commentLayoutManager);

        commentAdapter = new CommentListAdapter(getApplicationContext());

        commentHeader = new PostBestCommentView(getApplicationContext());
        commentAdapter.headerView = commentHeader;

        rv_comment.setAdapter(commentAdapter);

        commentList = new ArrayList<>();

        // Turns loading more off before any data exists. showHotComments switches it
        // on again through setEnableLoadMore(true) once the first page of comments arrives.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Reads the post id and starts the detail request. The response goes to a
     * PostDetailsBeanCallback built from the presenter's repository and a PostDetailsCallback on
     * that presenter. An empty id finishes the activity.
     */
    @Override
    public void initView() {
        postId = getIntent().getStringExtra("params");
        if (TextUtils.isEmpty(postId)) {
            finish();
        }
        //载入帖子详情
        PostCommentsPresenter commentsPresenter = (PostCommentsPresenter) presenter;
        commentsPresenter.getView().showLoading("加载中...");
        ListSource model = commentsPresenter.repository;
        PostDetailsCallback callback = new PostDetailsCallback(commentsPresenter);
        MainClient client = ApiManager.getMainClient();
        PostDetailsBeanCallback responseCallback = new PostDetailsBeanCallback(model, callback);
        client.subscribe(client.communityService.getPostDetail(postId), responseCallback);
    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        // Opens the image viewer with the full URL list and the tapped position as the starting
        // index.
        imageAdapter.itemClickListener = (BaseRecyclerAdapter.OnChildClickListener) (position, id) -> {
            if (imageUrls != null) {
                Intent intent = new Intent(getApplicationContext(), ImageViewPagerActivity.class);
                intent.putStringArrayListExtra("imageData", imageUrls);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        };

        // Each load-more asks for page pageIndex with 20 comments per page, the same size that
        // showHotComments compares against to detect the last page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上来加载更多
                ((PostCommentsPresenter) presenter).loadComments(postId, pageIndex, 20);
            }
        });

        // Opens a reply dialog only for a comment whose reply list is non-null. A logged-out user
        // gets SessionManager.logout() instead of the dialog.
        commentAdapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                if (!SessionManager.getInstance().isLoggedIn()) {
                    SessionManager.getInstance().logout();
                    return;
                }

                BestComment info = (BestComment) commentAdapter.getItem(position);
                if (info != null && info.getReplyList() != null) {
                    // The reply targets the tapped comment: toReplyId and toUserId come from its
                    // id and user id. Type 0 matches the post-level comment in onSingleClick.
                    CommentResult param = new CommentResult();
                    param.setAuthotId(info.getAuthotId());
                    param.setFromId(info.getFromId());
                    param.setParentId(info.getCommentId()); //二级评论 parentId等于commentId
                    param.setToReplyId(info.getId());
                    param.setToUserId(info.getUserId());
                    param.setType(0);
                    CommentDialogFragment dialog = CommentDialogFragment.newInstance(param, true);
                    dialog.listener = new PostDetailsReplyCallback(PostDetailsActivity.this, info);
                    dialog.show(getSupportFragmentManager(), "commentDialog");
                }

            }
        };
        // A long press passes the item to confirmDeleteComment, which ignores comments that are
        // null or not the user's own.
        commentAdapter.itemLongClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(int position, long id) {
                BestComment info = (BestComment) commentAdapter.getItem(position);
                confirmDeleteComment(PostDetailsActivity.this, info);
            }
        };
        commentAdapter.replyListener = new CommentListAdapter.ReplyChangeListener() {
            @Override
            public void onReplyInserted(int index, int count) {

            }

            // Opens CommentDetailsActivity for the comment at index, passing the post's head image
            // and content. This requires postDetails to be loaded.
            @Override
            public void onReplyRemoved(int index, int count) {
                BestComment info = (BestComment) commentAdapter.getItem(index);
                if (info != null) {
                    CommentDetailsActivity.start(getApplicationContext(), info.getCommentId(),
                            postDetails.getHeadImage(),
                            postDetails.getPostContent());
                }
            }
        };

        tv_comment.setOnClickListener(this);
        tv_comment_total.setOnClickListener(this);
        tv_like_total.setOnClickListener(this);

        // All three header callbacks are empty, so taps inside the best-comment header do nothing
        // here.
        commentHeader.setOnBestCommentListener(new PostBestCommentView.BestCommentListener() {
            @Override
            public void onCommentClick(int position) {
            }

            @Override
            public void onCommentLongClick(int position) {
            }

            @Override
            public void onMoreClick(String id) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492934;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new PostCommentsPresenter(new ListSource());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar2 != null) {
            ImmersionBar.destroy(this, null);
        }
    }

    /**
     * The ids compared here are the ones bound to iv_toolbar_left, tv_comment, tv_comment_total
     * and tv_like_total.
     */
    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == 2131296908) {
            finish();
        } else if (id == 2131297557) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                SessionManager.getInstance().logout();
                return;
            }
            if (postDetails == null) {
                return;
            }
            // A top-level comment sets only the author and post id. The dialog is created with
            // false, where the reply path in initData passes true.
            CommentResult param = new CommentResult();
            // Reads postDetails, which showPostDetails must have stored before a tap does anything.
            param.setAuthotId(postDetails.getAuthorId());
            param.setFromId(postDetails.getId());
            param.setType(0);
            CommentDialogFragment dialog = CommentDialogFragment.newInstance(param, false);
            dialog.listener = new PostDetailsCommentCallback(PostDetailsActivity.this);
            dialog.show(getSupportFragmentManager(), "commentDialog");
        } else if (id == 2131297560) {
            Rect rectangle = new Rect();
            nsv_scroll.getHitRect(rectangle);
            // Scrolls only when no part of rv_comment is visible. The NestedScrollView's smoothScrollBy
            // is called with a target of rv_comment's top minus the current scroll and a 250
            // value.
            if (!rv_comment.getLocalVisibleRect(rectangle)) {
                // Example: with scrollX 0, scrollY 300 and an rv_comment top of 1200, dx is 0 and
                // dy is 900, so the scroll ends with scrollY at 1200.
                int dstX = (int) (0 - nsv_scroll.getScrollX());
                int dstY = (int) (rv_comment.getTop() - nsv_scroll.getScrollY());
                nsv_scroll.smoothScrollBy(dstX, dstY, 250);
            }
        } else if (id == 2131297628) {
            // Rapid repeated taps return here, before the login and post checks.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (!SessionManager.getInstance().isLoggedIn()) {
                SessionManager.getInstance().logout();
                return;
            }
            if (postDetails == null) {
                return;
            }
            // An empty enjoyId sends addEnjoy. Otherwise cancelEnjoy is sent with the stored
            // enjoyId, which updateFollowState records when a like is added.
            if (TextUtils.isEmpty(postDetails.getEnjoyId())) {
                //点赞
                PostCommentsPresenter commentsPresenter = (PostCommentsPresenter) presenter;
                ListSource model = commentsPresenter.repository;
                AddEnjoyCallback callback = new AddEnjoyCallback(commentsPresenter);
                MainClient client = ApiManager.getMainClient();
                AddEnjoyResponseCallback responseCallback = new AddEnjoyResponseCallback(model, callback);
                client.subscribe(client.communityService.addEnjoy(postId, 0), responseCallback);
            } else {
                //取消点赞
                PostCommentsPresenter commentsPresenter = (PostCommentsPresenter) presenter;
                String enjoyId = postDetails.getEnjoyId();
                ListSource model = commentsPresenter.repository;
                ListReloadCallback callback = new ListReloadCallback(commentsPresenter);
                MainClient client = ApiManager.getMainClient();
                CancelEnjoyResponseCallback responseCallback = new CancelEnjoyResponseCallback(model, callback);
                client.subscribe(client.communityService.cancelEnjoy(enjoyId, postId, 0), responseCallback);
            }
        }

    }

    /**
     * Shows a confirmation dialog only when the comment is non-null and its isSelf flag is 1;
     * otherwise it does nothing. PostDetailsDeleteCallback receives the activity and the comment
     * to act on the user's answer.
     */
    static public void confirmDeleteComment(@NonNull PostDetailsActivity activity, @Nullable BestComment commentInfo) {
        if (commentInfo != null && commentInfo.getIsSelf() == 1) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            ContactDialog dialog = new ContactDialog(null);
            dialog.fragmentManager = fragmentManager;
            dialog.message = "是否删除该评论";
            dialog.callback = new PostDetailsDeleteCallback(activity, commentInfo);
            dialog.showDialog();
        }
    }


    /**
     * Example: a first page of 20 turns load-more on, shows the list, sets pageIndex to 2 and
     * leaves more pages loadable. A second page of 7 brings the list to 27 items, sets pageIndex
     * to 3 and ends loading with no more data.
     */
    @Override
    public void showHotComments(BestCommentBean page) {
        if (page.getRecords() != null && page.getRecords().size() > 0) {

            // Only the first non-empty page shows the list and hides the empty view.
            if (commentList.size() <= 0) {
                refreshLayout.setEnableLoadMore(true);
                rv_comment.setVisibility(View.VISIBLE);
                empty_comment.hide();
            }

            commentList.addAll(page.getRecords());

            pageIndex++;
            // A page of fewer than 20 records calls finishLoadMoreWithNoMoreData(), the end-of-data path. A
            // full page of the requested 20 calls finishLoadMore(false), so further pages can still be
            // requested.
            if (page.getRecords().size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(false);
            }
            // The whole accumulated list is passed on each call, not just the new page.
            commentAdapter.setItems(commentList);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }


        // When nothing has accumulated, including a first response whose records are empty or
        // null, load-more is switched off and the empty comment view is shown.
        if (commentList.size() <= 0) {
            refreshLayout.setEnableLoadMore(false);
            rv_comment.setVisibility(View.GONE);

            empty_comment.setErrorType(1003);
        }
    }

    /**
     * A null or empty list leaves the best-comment header as it was.
     */
    @Override
    public void showComments(List<BestComment> data) {
        if (data != null && data.size() > 0) {
            commentHeader.setBestCommentData(data);
        }
    }

    /**
     * A non-null post is stored and drawn, and only then are comments requested. A null post shows
     * the empty content view with error type 1006.
     */
    @Override
    public void showPostDetails(PostDetailsBean postDetail) {

        if (postDetail != null) {

            postDetails = postDetail;

            ImageLoader.getInstance().loadDefault(this, postDetail.getUserAvatar(), civ_author, 2131231002, 2131231002);

            tv_name.setText(postDetail.getUserName());

            // An empty description leaves tv_post_description as the layout set it.
            if (!TextUtils.isEmpty(postDetail.getPostContent())) {
                tv_post_description.setVisibility(View.VISIBLE);
                tv_post_description.setText(postDetail.getPostContent());
            }

            // The URL list and the adapter are filled from the same image list, so their positions
            // line up.
            if (postDetail.getPostImageList() != null && postDetail.getPostImageList().size() > 0) {
                imageUrls = new ArrayList<>();
                for (ImageBean bean : postDetail.getPostImageList()) {
                    imageUrls.add(bean.getAnnexUrl());
                }

                rv_image.setVisibility(View.VISIBLE);
                imageAdapter.setItems(postDetail.getPostImageList());
            }


            tv_comment_total.setText(String.valueOf(postDetail.getTalkCount()));
            // commentTotal is seeded here. From then on, updateCommentCount keeps the counter and
            // the header title equal to it.
            commentTotal = postDetail.getTalkCount();
            updateCommentCount(commentTotal);

            updateLikeView();

            //载入热点评论
            PostCommentsPresenter commentsPresenter = (PostCommentsPresenter) presenter;
            // Best comments and page pageIndex of 20 comments are both requested only after the
            // post has loaded. The page results go to showHotComments.
            ListSource model = commentsPresenter.repository;
            PostCommentsCallback callback = new PostCommentsCallback(commentsPresenter);
            MainClient client = ApiManager.getMainClient();
            ListCallback responseCallback = new ListCallback(model, callback);
            client.subscribe(client.communityService.getBestComments(postId), responseCallback);
            ((PostCommentsPresenter) presenter).loadComments(postId, pageIndex, 20);

        } else {
            empty_content.setErrorType(1006);
        }
    }

    /**
     * When isLiked is true, the count drops by one and enjoyId is cleared. Otherwise the count
     * rises by one and id is kept for a later cancel. Example: 5 likes with isLiked false become
     * 6.
     */
    @Override
    public void updateFollowState(String id, boolean isLiked) {
        int enjoyCount = postDetails.getEnjoyCount();
        if (isLiked) {
            enjoyCount--;
            postDetails.setEnjoyId(null);
        } else {
            enjoyCount++;
            postDetails.setEnjoyId(id);
        }
        postDetails.setEnjoyCount(enjoyCount);

        updateLikeView();
    }

    /**
     * Picks the icon by whether enjoyId is empty and shows enjoyCount. It requires postDetails to
     * be set.
     */
    public final void updateLikeView() {
        if (TextUtils.isEmpty(postDetails.getEnjoyId())) {
            tv_like_total.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231045), null, null, null);
        } else {
            tv_like_total.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231044), null, null, null);
        }
        tv_like_total.setText(String.valueOf(postDetails.getEnjoyCount()));
    }

    /**
     * Removes the comment with commentId from the views: from the best-comment header when type is
     * "1", and from the adapter's list whenever it is found there. A removed list entry lowers
     * commentTotal by its reply count plus one. Example: a total of 12 and a comment with 3
     * replies gives 8.
     */
    @Override
    public void showFailure(String commentId, String type) {


        if ("1".equals(type)) {
            // 是热点评论
            List<BestComment> data = commentHeader.getBestCommentData();
            int index2 = -1;
            for (int i = 0; i < data.size(); i++) {
                BestComment item = data.get(i);
                if (item.getCommentId().equals(commentId)) {
                    index2 = i;
                    break;
                }
            }
            if (index2 >= 0) {
                data.remove(index2);
                commentHeader.setBestCommentData(data);
            }
        }

        // Matches with commentId.equals, so commentId must not be null.
        List<BestComment> data = commentAdapter.items;
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            BestComment item = data.get(i);
            if (commentId.equals(item.getCommentId())) {
                index = i;
                break;
            }
        }

        // If the id is not found, commentTotal stays as it was, but the adapter is still refreshed
        // and the counter rewritten.
        if (index >= 0) {
            int replyCount = data.get(index).getCommentReplyCount();
            data.remove(index);
            commentTotal = commentTotal - replyCount - 1;
        }
        commentAdapter.notifyDataSetChanged();

        updateCommentCount(commentTotal);

        // When the adapter has no data left, the empty comment view replaces the list.
        if (commentAdapter.getDataSize() <= 0) {
            empty_comment.setErrorType(1003);
            rv_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Writes total to the counter and formats it into the header title through a string resource,
     * so the two always show the same number.
     */
    public final void updateCommentCount(int total) {
        tv_comment_total.setText(String.valueOf(total));
        commentHeader.setCommentTitle(String.format(getString(2131821269), total));
    }
}
