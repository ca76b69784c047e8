/*
 * Builds one vertical tab view per TabItem, each an icon over a title, with equal widths across
 * the bar. setTabData rebuilds all views and stores each tab's index in its tag, and every tab
 * shares one TabClickListener. setCurrentTab then switches the icons between the selected and
 * plain resources. tabs and the child views are built together, so index i refers to the same tab
 * in both.
 */
package com.syvato.toc.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.tab.TabClickListener;
import ui.tab.TabItem;
import ui.tab.listener.OnTabSelectListener;

/**
 * The main screen's bottom bar: one icon and title a tab, the current one shown with its
 * selected icon. Each tab view's tag holds its index, for TabClickListener.
 */
public class CommonTabLayout extends LinearLayout {

    public int currentTab;
    public OnTabSelectListener tabSelectListener;
    public final List<TabItem> tabs = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<? extends TabItem> items) {
        tabs.clear();
        tabs.addAll(items);
        removeAllViews();
        TabClickListener clickListener = new TabClickListener(this);
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The index in the tag is how the shared click listener knows which tab was tapped.
            tab.setTag(i);
            tab.setOnClickListener(clickListener);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old current tab where possible but clamps it to the new list: currentTab 4
        // with 3 tabs becomes 2, and an empty list gives 0, which selects nothing.
        setCurrentTab(Math.min(currentTab, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Only updates the views and currentTab; tabSelectListener is not called from here.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            TabItem item = tabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? item.getSelectedIconRes() : item.getIconRes());
        }
    }

    public int getTabCount() {
        return tabs.size();
    }
}
