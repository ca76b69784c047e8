/*
 * Binds CommunityFragment's recycler, add button and refresh layout fields to the views with
 * matching ids under a given root view, and sets those fields back to null on unbind. Construction
 * fills the fields, and unbind works once.
 */
package com.syvato.toc.community.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.toc.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    public CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivAddNews = Utils.castView(Utils.findRequiredView(source, R.id.iv_add_news, "field 'ivAddNews'"), R.id.iv_add_news, "field 'ivAddNews'", ImageView.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivAddNews = null;
        target.refreshLayout = null;
    }
}
