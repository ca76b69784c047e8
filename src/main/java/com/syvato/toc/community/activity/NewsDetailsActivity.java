/*
 * Shows one news article: the article id comes from the launching intent, the presenter loads the
 * article, and showNewsDetails fills the header, builds the body from typed content blocks, and
 * asks for the best comments and the first page of comments. Comment pages arrive in
 * showBestComments, which appends them and advances pageIndex. showFailure removes a deleted
 * comment and lowers the shared commentCount. Like and unlike requests go through the presenter
 * and come back in updateFollowState. initData dereferences commentAdapter and commentHeader,
 * which are created in parseIntent, so it relies on parseIntent having run first.
 */
package com.syvato.toc.community.activity;

import app.common.CommonUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.widget.CircleImageView;
import com.syvato.framework.widget.empty.EmptyLayout;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.CommentResult;
import com.syvato.toc.community.bean.NewsContent;
import com.syvato.toc.community.bean.NewsDetailsBean;

import app.common.ImageLoader;
import app.base.BasePresenter;
import app.session.SessionManager;
import community.callback.NewsDetailsCommentCallback;
import community.callback.NewsDetailsDeleteCallback;
import community.callback.NewsDetailsReplyCallback;
import app.community.comment.CommentListAdapter;
import app.community.comment.NewsBestCommentView;
import app.comment.CommentDialogFragment;
import app.community.presenter.NewsDetailsPresenter;
import app.community.callback.ResponseSource;
import app.community.NewsDetailsView;
import app.ui.picker.BaseRecyclerAdapter;
import app.core.base.image.ImageOptions;
import app.ui.web.CustomWebView;
import app.ui.widget.ClickThrottle;
import app.ui.widget.ContactDialog;
import app.core.framework.util.StatusBarHelper;
import app.ui.widget.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class NewsDetailsActivity extends BaseActivity<NewsDetailsPresenter> implements NewsDetailsView {

    @BindView(value = R.id.fl_title_bar_bg)
    public FrameLayout fl_title_bar_bg;
    @BindView(value = R.id.toolbar)
    public Toolbar toolbar;
    @BindView(value = R.id.iv_toolbar_right)
    public ImageView iv_toolbar_right;
    @BindView(value = R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;

    @BindView(value = R.id.nsv_scroll)
    public NestedScrollView nsvScroll;
    @BindView(value = R.id.emptyContent)
    public EmptyLayout emptyContent;
    @BindView(value = R.id.empty_comment)
    public EmptyLayout empty_comment;
    @BindView(value = R.id.ll_news_content)
    public LinearLayout ll_news_content;

    @BindView(value = R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(value = R.id.iv_cover_picture)
    public ImageView iv_cover_picture;
    @BindView(value = R.id.tv_news_title)
    public TextView tv_news_title;
    @BindView(value = R.id.civ_author)
    public CircleImageView civ_author;
    @BindView(value = R.id.tv_name)
    public TextView tv_name;
    @BindView(value = R.id.tv_news_description)
    public TextView tv_news_description;
    @BindView(value = R.id.rv_news_content)
    public RecyclerView rv_news_content;
    @BindView(value = R.id.tv_comment)
    public TextView tv_comment;
    @BindView(value = R.id.tv_comment_total)
    public AppCompatTextView tv_comment_total;
    @BindView(value = R.id.tv_like_total)
    public AppCompatTextView tv_like_total;
    @BindView(value = R.id.ll_rich_container)
    public LinearLayout ll_rich_container;

    /**
     * Window y coordinate of ll_news_content, set by the runnable posted in parseIntent and 0
     * until then; the scroll listener treats it as the scroll distance at which the title bar
     * background reaches full opacity.
     */
    public float contentTop;
    /**
     * Set by the scroll listener while scrollY is within contentTop, true when the dark status bar
     * and first icon pair were chosen; past contentTop it decides whether the icons still need
     * switching to dark.
     */
    public boolean titleDark;
    public static final int INITIAL_VALUE = 0;
    /**
     * Next comment page to request, starting at 1; only showBestComments increments it, and only
     * for a non-empty page, so an empty or failed load requests the same index again.
     */
    public int pageIndex = 1;
    public String newsId;

    /**
     * Null until showNewsDetails receives a non-null bean; click handlers bail out while it is
     * null, and showError uses it to tell a failed article load from a failed comment load.
     */
    public NewsDetailsBean news;
    public NewsBestCommentView commentHeader;
    public CommentListAdapter commentAdapter;
    /**
     * Total shown in tv_comment_total and the header title; seeded from the article and lowered in
     * showFailure by each removed comment plus its replies.
     */
    public int commentCount;

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public void initView() {
        // The "params" extra is reused as the id for every later presenter call, including retries
        // and paging.
        this.newsId = getIntent().getStringExtra("params");
        presenter.loadNewsDetails(newsId);
    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        NestedScrollView.OnScrollChangeListener onScrollChangeListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float off = scrollY;
            //判断是否已经滑动到标题栏时
            if (off <= contentTop) {
                // Alpha is the scroll fraction rounded to one decimal, e.g. contentTop 500 and
                // scrollY 340 give round(6.8) = 7, so alpha 0.7, which passes the threshold below
                // and selects the dark bar and icons.
                float alpha = (float) Math.round(off / contentTop * 10) / 10;
                if (alpha > 0.6) {
                    StatusBarHelper.setDarkStatusBar(NewsDetailsActivity.this);
                    iv_toolbar_left.setImageResource(2131230997);
                    iv_toolbar_right.setImageResource(2131231089);
                    titleDark = true;
                } else {
                    StatusBarHelper.setLightStatusBar(NewsDetailsActivity.this);
                    iv_toolbar_left.setImageResource(2131230998);
                    iv_toolbar_right.setImageResource(2131231090);
                    titleDark = false;
                }
                fl_title_bar_bg.setAlpha(alpha);
            } else {
                // Beyond contentTop the background alpha is no longer touched and keeps its last
                // value; only the status bar and icons are forced dark when titleDark is false.
                if (!titleDark) {
                    StatusBarHelper.setDarkStatusBar(NewsDetailsActivity.this);
                    iv_toolbar_left.setImageResource(2131230997);
                    iv_toolbar_right.setImageResource(2131231089);
                    iv_toolbar_left.setTag("DARK");
                }
            }
        };
        nsvScroll.setOnScrollChangeListener(onScrollChangeListener);
        // Requests the page at the current pageIndex; the index only moves forward once
        // showBestComments receives that page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadNewsComments(newsId, pageIndex);
            }
        });
        // Click on a comment: a logged-in user gets a reply dialog, but only when the comment has
        // a non-null reply list; otherwise logout is called.
        BaseRecyclerAdapter.OnChildClickListener onChildClickListener = (position, id) -> {
            if (SessionManager.getInstance().isLoggedIn()) {
                BestComment bestComment = (BestComment) commentAdapter.getItem(position);
                if (bestComment != null
                        && bestComment.getReplyList() != null) {
                    //评论小组 回复评论弹窗
                    CommentResult comment = new CommentResult();
                    comment.setAuthotId(bestComment.getAuthotId());
                    comment.setFromId(bestComment.getFromId());
                    // The reply targets the clicked comment: its commentId becomes the parent, its
                    // id the reply target and its userId the user replied to.
                    comment.setParentId(bestComment.getCommentId());
                    comment.setToReplyId(bestComment.getId());
                    comment.setToUserId(bestComment.getUserId());
                    comment.setType(0);
                    CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(comment,true);
                    dialogFragment.listener = new NewsDetailsReplyCallback(NewsDetailsActivity.this,bestComment);
                    dialogFragment.show(getSupportFragmentManager(),"commentDialog");
                }
            } else {
                //未登录
                SessionManager.getInstance().logout();
            }
        };
        commentAdapter.itemClickListener = onChildClickListener;
        // Long click passes the item to showDeleteCommentDialog, which ignores comments not marked
        // as the user's own.
        BaseRecyclerAdapter.OnItemClickListener itemClickListener = (position, positionInGroup) -> showDeleteCommentDialog(NewsDetailsActivity.this, (BestComment) commentAdapter.getItem(position));
        commentAdapter.itemLongClickListener = itemClickListener;
        CommentListAdapter.ReplyChangeListener replyListener = new CommentListAdapter.ReplyChangeListener() {
            @Override
            public void onReplyRemoved(int position, int positionInGroup) {
                BestComment bestComment = (BestComment) commentAdapter.getItem(position);
                if (bestComment != null) {
                    // Reads news for the head image and title, so this assumes the article has
                    // already loaded.
                    CommentDetailsActivity.start(getApplicationContext(), bestComment.getCommentId(),
                            news.getHeadImage(), news.getTitle());
                }
            }

            @Override
            public void onReplyInserted(int position, int positionInGroup) {
            }
        };
        commentAdapter.replyListener = replyListener;
        tv_comment.setOnClickListener(this);
        tv_comment_total.setOnClickListener(this);
        tv_like_total.setOnClickListener(this);
        emptyContent.setOnRefreshListener(new EmptyLayout.OnRefreshListener() {
            @Override
            public void refresh() {
                // Retry from the empty view reloads the whole article, which again triggers the
                // comment loads in showNewsDetails.
                presenter.loadNewsDetails(newsId);
            }
        });
        commentHeader.setOnBestCommentListener(new NewsBestCommentView.BestCommentListener() {
            @Override
            public void onCommentLongClick(int position) {
            }

            @Override
            public void onMoreClick(String commentId) {
            }
        });
    }

    @Override
    public NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter(new ResponseSource());
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        iv_toolbar_left.setImageResource(2131230998);
        iv_toolbar_right.setImageResource(2131231090);
        iv_toolbar_left.setTag("LIGHT");
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(getApplicationContext());
        // Posted so that it runs after layout, when getLocationInWindow and getHeight return
        // measured values; the title bar background becomes status bar height plus left icon
        // height, e.g. 24 + 48 = 72 px.
        ll_news_content.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                ll_news_content.getLocationInWindow(location);
                contentTop = location[1];
                ViewGroup.LayoutParams layoutParams = fl_title_bar_bg.getLayoutParams();
                layoutParams.height = statusBarHeight + iv_toolbar_left.getHeight();
                fl_title_bar_bg.setLayoutParams(layoutParams);
            }
        });
        // Load-more stays off until showBestComments receives the first non-empty page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        rv_news_content.setLayoutManager(new LinearLayoutManager(this));
        // Adapter and header are created here, before initData attaches listeners to them; the
        // header view becomes part of the adapter.
        commentAdapter = new CommentListAdapter(this);
        commentHeader = new NewsBestCommentView(this.getApplicationContext());
        commentAdapter.headerView = commentHeader;
        rv_news_content.setAdapter(commentAdapter);
    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tv_comment_total:
                Rect scrollBounds = new Rect();
                nsvScroll.getHitRect(scrollBounds);
                // getLocalVisibleRect is false when no part of the comment list is visible; the
                // list is then scrolled to by the difference from the current scroll, e.g. top
                // 1200 and scrollY 300 scroll by 900 over 250 ms.
                if (!rv_news_content.getLocalVisibleRect(scrollBounds)){
                    nsvScroll.smoothScrollBy(0 - nsvScroll.getScrollX(), rv_news_content.getTop() - nsvScroll.getScrollY(), 250);
                }
                break;
            case R.id.tv_like_total:
                // Repeated fast taps are ignored; an empty enjoyId means not yet liked, so it
                // likes, otherwise it cancels with that enjoyId, and the result comes back through
                // updateFollowState.
                if (!ClickThrottle.isFastClick()) {
                    if (SessionManager.getInstance().isLoggedIn()) {
                        if (news == null) {
                            break;
                        }
                        if (TextUtils.isEmpty(news.getEnjoyId())) {
                            //未点赞
                            presenter.newsLike(newsId);
                        } else {
                            //取消点赞
                            presenter.cancel(news.getEnjoyId(), newsId);
                        }
                    } else {
                        //未登录
                        SessionManager.getInstance().logout();
                    }
                }
                break;
            case R.id.tv_comment:
                if (SessionManager.getInstance().isLoggedIn()) {
                    if (news == null) {
                        break;
                    }
                    // A top-level comment carries only the article's author and content ids, with
                    // no parent or reply target, unlike the reply built in initData.
                    CommentResult comment = new CommentResult();
                    comment.setAuthotId(news.getAuthorId());
                    comment.setFromId(news.getContentId());
                    comment.setType(0);
                    CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(comment,false);
                    dialogFragment.listener = new NewsDetailsCommentCallback(NewsDetailsActivity.this);
                    dialogFragment.show(getSupportFragmentManager(), "commentDialog");
                } else {
                    //未登录
                    SessionManager.getInstance().logout();
                }
                break;
            default:break;
        }
    }

    @Override
    public void showBestComments(BestCommentBean bestCommentBean) {
        // A non-empty page on an empty adapter counts as the first page: load-more is enabled and
        // the list is shown. A page with fewer than 10 records ends paging, e.g. 7 records call
        // finishLoadMoreWithNoMoreData. An empty page also ends paging without advancing
        // pageIndex.
        if (bestCommentBean.getRecords() != null
                && bestCommentBean.getRecords().size() > 0) {
            if (commentAdapter.getDataSize() <= 0) {
                refreshLayout.setEnableLoadMore(true);
                rv_news_content.setVisibility(View.VISIBLE);
                empty_comment.hide();
            }
            pageIndex++;
            if (bestCommentBean.getRecords().size() < 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
            }
            commentAdapter.appendItems(bestCommentBean.getRecords());
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // 显示空状态
        if (commentAdapter.getDataSize() <= 0) {
            refreshLayout.setEnableLoadMore(false);
            empty_comment.setErrorType(1003);
            rv_news_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComments(List<BestComment> data) {
        // A null or empty list leaves the best-comment header as it was.
        if (data != null && data.size() > 0) {
            commentHeader.setBestCommentData(data);
        }
    }

    @Override
    public void showFailure(String commentId, String isText) {
        // Removes the comment with commentId: from the best-comment header only when isText is
        // "1", then always from the adapter list.
        if ("1".equals(isText)) {
            List<BestComment> bestCommentData = commentHeader.getBestCommentData();
            int bestCommentPosition = -1;
            for (int i = 0; i < bestCommentData.size(); i++) {
                if (bestCommentData.get(i).getCommentId().equals(commentId)) {
                    bestCommentPosition = i;
                    break;
                }
            }
            if (bestCommentPosition >= 0) {
                bestCommentData.remove(bestCommentPosition);
                commentHeader.setBestCommentData(bestCommentData);
            }
        }
        int position = -1;
        List<BestComment> bestComments = commentAdapter.items;
        for (int i = 0; i < bestComments.size(); i++) {
            if (commentId.equals(bestComments.get(i).getCommentId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            // The removed comment's replies go too, e.g. 20 total minus a comment with 3 replies
            // leaves 16.
            commentCount = commentCount - bestComments.get(position).getCommentReplyCount() - 1;
            bestComments.remove(position);
        }
        // The list is refreshed and the count redrawn even when no matching comment was found.
        commentAdapter.notifyDataSetChanged();
        updateCommentCount(commentCount);
        // 显示空状态
        if (commentAdapter.getDataSize() <= 0) {
            empty_comment.setErrorType(1003);
            rv_news_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewsDetails(NewsDetailsBean newsBean) {
        // A null bean puts emptyContent into its error state; a non-null one is kept in news
        // before any view or load uses it.
        if (newsBean != null) {
            this.news = newsBean;
            ImageLoader coverRequest = new ImageLoader();
            ImageOptions coverOptions = new ImageOptions(null);
            coverOptions.circleCrop = true;
            coverOptions.placeholderId = 2131231131;
            coverRequest.loadUrl(getApplication(),CommonUtils.toThumbnailUrl(newsBean.getHeadImage()), coverOptions);
            coverRequest.requestBuilder.into(iv_cover_picture);
            tv_news_title.setText(newsBean.getTitle());
            tv_name.setText(newsBean.getAuthorName());
            ImageLoader.getInstance().loadDefault(this,newsBean.getAuthorAvatar(),civ_author,2131231002,2131231002);
            // The description view is only made visible for non-empty text; otherwise it keeps
            // whatever visibility it already had.
            if(!TextUtils.isEmpty(newsBean.getDescription())){
                tv_news_description.setVisibility(View.VISIBLE);
                tv_news_description.setText(newsBean.getDescription());
            }
            commentCount = newsBean.getCommentCount();
            updateCommentCount(commentCount);
            updateLikeView();
            // The best comments and the first page of comments load once the article is known.
            presenter.loadBestComments(newsId);
            presenter.loadNewsComments(newsId, pageIndex);
            // Blocks are added to ll_rich_container in list order: "text" as HTML in a
            // CustomWebView, "divide" as an empty spacer, "headline" and "puretext" as plain
            // TextViews, and "image" as an ImageView; other types are skipped, and emptyContent is
            // hidden only when there is at least one block.
            List<NewsContent> formatContent = newsBean.getFormatContent();
            if(formatContent != null && formatContent.size() > 0){
                emptyContent.hide();
                for (NewsContent content : formatContent) {
                    switch (content.getType()) {
                        case "text":
                            WebView webView = new CustomWebView(getApplication());
                            LinearLayout.LayoutParams wvLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            webView.setLayoutParams(wvLayoutParams);
                            // The block's default value is loaded as an HTML string with an empty
                            // base URL and UTF-8 encoding.
                            webView.loadDataWithBaseURL("", content.getOptions().getDefaultValue().toString(), "text/html", "utf-8", null);
                            ll_rich_container.addView(webView);
                            break;
                        case "divide":
                            // A divider's value must be a Double, or the cast throws; its integer
                            // part is converted from dp, e.g. 12.0 becomes dpToPx(12).
                            Double defaultValue = (Double) content.getOptions().getDefaultValue();
                            View view =new View(getApplicationContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                        CommonUtils.dpToPx(getApplicationContext(),defaultValue.intValue()));
                            view.setLayoutParams(layoutParams);
                            ll_rich_container.addView(view);
                            break;
                        case "headline":
                        case "puretext":
                            TextView textView = new TextView(getApplicationContext());
                            textView.setTextSize(15);
                            textView.setTextColor(getResources().getColor(2131099985));
                            textView.setLineSpacing(0,1.5f);
                            textView.setText(content.getOptions().getDefaultValue().toString());
                            ll_rich_container.addView(textView);
                            break;
                        case "image":
                            ImageView imageView = new ImageView(getApplicationContext());
                            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            float height = content.getOptions().getHeight();
                            float width = content.getOptions().getWidth();
                            int editWith = ll_rich_container.getWidth();
                            // Height keeps the image's aspect ratio at the container width, e.g.
                            // 600 wide by 400 high in a 1080 px container gives 400 / 600 * 1080 =
                            // 720; if either size is not positive, the height stays WRAP_CONTENT.
                            if(height > 0 && width > 0){
                                imageLayoutParams.height = (int)((height / width) * editWith);
                            }
                            imageView.setLayoutParams(imageLayoutParams);
                            ImageLoader imageRequest = new ImageLoader();
                            ImageOptions imageOptions = new ImageOptions(null);
                            imageOptions.circleCrop = true;
                            imageOptions.placeholderId = 2131231131;
                            imageRequest.loadUrl(getApplication(),CommonUtils.toThumbnailUrl(content.getOptions().getDefaultValue().toString()), imageOptions);
                            imageRequest.requestBuilder.into(imageView);
                            ll_rich_container.addView(imageView);
                            break;
                        default:break;
                    }
                }
            }
        } else {
            emptyContent.setErrorType(1006);
        }
    }

    /**
     * Writes the same count to the bottom bar and, through a format string, to the comment header
     * title.
     */
    public final void updateCommentCount(int commentCount) {
        tv_comment_total.setText(String.valueOf(commentCount));
        commentHeader.setCommentTitle(String.format(getString(2131821269), commentCount));
    }

    /**
     * Requires news to be non-null; the icon depends on whether enjoyId is empty, and the text
     * shows the current like count.
     */
    public final void updateLikeView() {
        if (TextUtils.isEmpty(news.getEnjoyId())) {
            tv_like_total.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231045), null, null, null);
        } else {
            tv_like_total.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231044), null, null, null);
        }
        tv_like_total.setText(String.valueOf(news.getEnjoyCount()));
    }

    @Override
    public void updateFollowState( String enjoyId, boolean isUnfollow) {
        int likeCount = news.getEnjoyCount();
        if (isUnfollow) {
            --likeCount;
            news.setEnjoyId(null);
        } else {
            ++likeCount;
            news.setEnjoyId(enjoyId);
        }
        news.setEnjoyCount(likeCount);
        updateLikeView();
    }

    public static void showDeleteCommentDialog(NewsDetailsActivity newsDetailsActivity, BestComment comment) {
        // Nothing happens for a null comment or one whose isSelf flag is not 1; otherwise a
        // confirmation dialog is shown whose callback gets both the activity and the comment.
        if (comment != null && comment.getIsSelf() == 1) {
            FragmentManager supportFragmentManager = newsDetailsActivity.getSupportFragmentManager();
            ContactDialog contactDialog = new ContactDialog(null);
            contactDialog.fragmentManager = supportFragmentManager;
            contactDialog.message = "是否删除该评论";
            contactDialog.callback = new NewsDetailsDeleteCallback(newsDetailsActivity,comment);
            contactDialog.showDialog();
        }
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
        refreshLayout.finishLoadMore(false);
        if (news == null) {
            emptyContent.setErrorType(1002);
        } else {
            if (ll_rich_container.getChildCount() > 0 || commentAdapter.getDataSize() > 0) {
                return;
            }
            empty_comment.setErrorType(1002);
        }
    }

}
