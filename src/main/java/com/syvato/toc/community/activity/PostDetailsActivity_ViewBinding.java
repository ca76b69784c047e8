/*
 * Connects PostDetailsActivity's view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks up each id in source, assigns fourteen fields on the target
 * and holds the target. unbind() nulls the same fourteen fields, drops the target, and can succeed
 * only once per binding. A layout missing any looked-up id, including the four whose views are not
 * kept, makes construction fail.
 */
package com.syvato.toc.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.widget.CircleImageView;
import com.syvato.framework.widget.empty.EmptyLayout;

import butterknife.internal.Utils;

/**
 * Binds the activity's view fields from the inflated layout by resource id. The findRequiredView lookup runs
 * first, then castView checks the view against the given class, and the field description is passed to
 * both.
 */
public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(). Null means the bindings are already gone.
   */
  public PostDetailsActivity target;

  /**
   * Fields are bound in order. A missing or mistyped view throws at that point, so the fields
   * assigned before it stay set and the later ones do not.
   */
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target, View source) {
    this.target = target;

    target.empty_content = Utils.castView(Utils.findRequiredView(source, 2131296635, "field 'empty_content'"), 2131296635, "field 'empty_content'", EmptyLayout.class);
    target.empty_comment = Utils.castView(Utils.findRequiredView(source, 2131296634, "field 'empty_comment'"), 2131296634, "field 'empty_comment'", EmptyLayout.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, 2131297351, "field 'refreshLayout'"), 2131297351, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nsv_scroll = Utils.castView(Utils.findRequiredView(source, 2131297110, "field 'nsv_scroll'"), 2131297110, "field 'nsv_scroll'", NestedScrollView.class);
    target.civ_author = Utils.castView(Utils.findRequiredView(source, 2131296521, "field 'civ_author'"), 2131296521, "field 'civ_author'", CircleImageView.class);
    // tv_attention, tv_user_description, iv_weixin and tv_menu_more are looked up and cast into
    // locals only. Nothing is assigned to the activity, so nothing is cleared for them in unbind().
    View view = Utils.findRequiredView(source, 2131297476, "field 'tv_attention'");
    TextView attentionView = Utils.castView(view, 2131297476, "field 'tv_attention'", TextView.class);
    view = Utils.findRequiredView(source, 2131297657, "field 'tv_name'");
    target.tv_name = Utils.castView(view, 2131297657, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, 2131297796, "field 'tv_user_description'");
    TextView userDescriptionView = Utils.castView(view, 2131297796, "field 'tv_user_description'", TextView.class);
    view = Utils.findRequiredView(source, 2131297694, "field 'tv_post_description'");
    target.tv_post_description = Utils.castView(view, 2131297694, "field 'tv_post_description'", TextView.class);
    view = Utils.findRequiredView(source, 2131297255, "field 'rv_image'");
    target.rv_image = Utils.castView(view, 2131297255, "field 'rv_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131297250, "field 'rv_comment'");
    target.rv_comment = Utils.castView(view, 2131297250, "field 'rv_comment'", RecyclerView.class);
    // The toolbar's id comes from the imported library R class rather than a numeric literal,
    // matching the @BindView on the activity field.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, 2131296908, "field 'iv_toolbar_left'");
    target.iv_toolbar_left = Utils.castView(view, 2131296908, "field 'iv_toolbar_left'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297557, "field 'tv_comment'");
    target.tv_comment = Utils.castView(view, 2131297557, "field 'tv_comment'", TextView.class);
    view = Utils.findRequiredView(source, 2131297560, "field 'tv_comment_total'");
    target.tv_comment_total = Utils.castView(view, 2131297560, "field 'tv_comment_total'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131297628, "field 'tv_like_total'");
    target.tv_like_total = Utils.castView(view, 2131297628, "field 'tv_like_total'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131296915, "field 'iv_weixin'");
    ImageView weixinView = Utils.castView(view, 2131296915, "field 'iv_weixin'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297642, "field 'tv_menu_more'");
    AppCompatTextView menuMoreView = Utils.castView(view, 2131297642, "field 'tv_menu_more'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can still be cleared after
    // this.target is set to null.
    PostDetailsActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, so if unbind() runs again it fails at the guard
    // above instead of unbinding twice.
    this.target = null;

    // Each field assigned in the constructor is nulled here. The views themselves are not touched.
    target.empty_content = null;
    target.empty_comment = null;
    target.refreshLayout = null;
    target.nsv_scroll = null;
    target.civ_author = null;
    target.tv_name = null;
    target.tv_post_description = null;
    target.rv_image = null;
    target.rv_comment = null;
    target.toolbar = null;
    target.iv_toolbar_left = null;
    target.tv_comment = null;
    target.tv_comment_total = null;
    target.tv_like_total = null;

    }
}
