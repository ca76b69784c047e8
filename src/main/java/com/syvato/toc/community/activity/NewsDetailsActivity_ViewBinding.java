/*
 * Connects NewsDetailsActivity's view fields to views found under a given root view and later
 * clears them. The constructor looks up each id with ButterKnife's Utils.findRequiredView and
 * checks its type with Utils.castView before storing it in target. Two lookups, iv_weixin and
 * tv_menu_more, are checked the same way but their results are not stored. unbind nulls every
 * stored field and the target reference, so binding state lives only in target.
 */
package com.syvato.toc.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.widget.CircleImageView;
import com.syvato.framework.widget.empty.EmptyLayout;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which then treats a second
     * unbind as an error.
     */
    public NewsDetailsActivity target;

    /**
     * Each findRequiredView throws when the id is missing from source, and castView throws when
     * the view has another type, so the constructor either binds every field or fails.
     */
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;
        target.fl_title_bar_bg = Utils.castView(Utils.findRequiredView(source, 2131296694, "field 'fl_title_bar_bg'"), 2131296694, "field 'fl_title_bar_bg'", FrameLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_toolbar_right = Utils.castView(Utils.findRequiredView(source, 2131296909, "field 'iv_toolbar_right'"), 2131296909, "field 'iv_toolbar_right'", ImageView.class);
        target.iv_toolbar_left = Utils.castView(Utils.findRequiredView(source, 2131296908, "field 'iv_toolbar_left'"), 2131296908, "field 'iv_toolbar_left'", ImageView.class);
        target.nsvScroll = Utils.castView(Utils.findRequiredView(source, 2131297110, "field 'nsvScroll'"), 2131297110, "field 'nsvScroll'", NestedScrollView.class);
        target.emptyContent = Utils.castView(Utils.findRequiredView(source, 2131296635, "field 'emptyContent'"), 2131296635, "field 'emptyContent'", EmptyLayout.class);
        target.empty_comment = Utils.castView(Utils.findRequiredView(source, 2131296634, "field 'empty_comment'"), 2131296634, "field 'empty_comment'", EmptyLayout.class);
        target.ll_news_content = Utils.castView(Utils.findRequiredView(source, 2131296973, "field 'll_news_content'"), 2131296973, "field 'll_news_content'", LinearLayout.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, 2131297351, "field 'refreshLayout'"), 2131297351, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iv_cover_picture = Utils.castView(Utils.findRequiredView(source, 2131296819, "field 'iv_cover_picture'"), 2131296819, "field 'iv_cover_picture'", ImageView.class);
        target.tv_news_title = Utils.castView(Utils.findRequiredView(source, 2131297668, "field 'tv_news_title'"), 2131297668, "field 'tv_news_title'", TextView.class);
        target.civ_author = Utils.castView(Utils.findRequiredView(source, 2131296521, "field 'civ_author'"), 2131296521, "field 'civ_author'", CircleImageView.class);
        target.tv_name = Utils.castView(Utils.findRequiredView(source, 2131297657, "field 'tv_name'"), 2131297657, "field 'tv_name'", TextView.class);
        target.tv_news_description = Utils.castView(Utils.findRequiredView(source, 2131297667, "field 'tv_news_description'"), 2131297667, "field 'tv_news_description'", TextView.class);
        target.rv_news_content = Utils.castView(Utils.findRequiredView(source, 2131297257, "field 'rv_news_content'"), 2131297257, "field 'rv_news_content'", RecyclerView.class);
        target.tv_comment = Utils.castView(Utils.findRequiredView(source, 2131297557, "field 'tv_comment'"), 2131297557, "field 'tv_comment'", TextView.class);
        target.tv_comment_total = Utils.castView(Utils.findRequiredView(source, 2131297560, "field 'tv_comment_total'"), 2131297560, "field 'tv_comment_total'", AppCompatTextView.class);
        target.tv_like_total = Utils.castView(Utils.findRequiredView(source, 2131297628, "field 'tv_like_total'"), 2131297628, "field 'tv_like_total'", AppCompatTextView.class);
        // These two results are discarded; the calls only make sure both views exist under source
        // with the expected types.
        Utils.castView(Utils.findRequiredView(source, 2131296915, "field 'iv_weixin'"), 2131296915, "field 'iv_weixin'", ImageView.class);
        Utils.castView(Utils.findRequiredView(source, 2131297642, "field 'tv_menu_more'"), 2131297642, "field 'tv_menu_more'", AppCompatTextView.class);
        target.ll_rich_container = Utils.castView(Utils.findRequiredView(source, 2131296979, "field 'll_rich_container'"), 2131296979, "field 'll_rich_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.fl_title_bar_bg = null;
        target.toolbar = null;
        target.iv_toolbar_right = null;
        target.iv_toolbar_left = null;
        target.nsvScroll = null;
        target.emptyContent = null;
        target.empty_comment = null;
        target.ll_news_content = null;
        target.refreshLayout = null;
        target.iv_cover_picture = null;
        target.tv_news_title = null;
        target.civ_author = null;
        target.tv_name = null;
        target.tv_news_description = null;
        target.rv_news_content = null;
        target.tv_comment = null;
        target.tv_comment_total = null;
        target.tv_like_total = null;
        target.ll_rich_container = null;
    }
}
