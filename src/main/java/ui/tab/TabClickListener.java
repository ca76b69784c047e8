/*
 * Click handler for one tab view of CommonTabLayout, whose tag holds its integer tab index. A
 * click on another tab switches to it and reports onTabSelect. A click on the current tab only
 * reports onTabReselect. Each report is skipped when no listener is set.
 */
package ui.tab;

import android.view.View;

import com.syvato.toc.common.widget.tablayout.CommonTabLayout;

public final class TabClickListener
        implements View.OnClickListener {

    public final CommonTabLayout tabLayout;

    public TabClickListener(CommonTabLayout commonTabLayout) {
        this.tabLayout = commonTabLayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer or the cast throws; it is unboxed and compared as an int.
        if (tabLayout.currentTab != (Integer) view.getTag()) {
            tabLayout.setCurrentTab((Integer) view.getTag());
            if (tabLayout.tabSelectListener != null) {
                tabLayout.tabSelectListener.onTabSelect((Integer) view.getTag());
            }
        } else {
            if (tabLayout.tabSelectListener != null) {
                tabLayout.tabSelectListener.onTabReselect((Integer) view.getTag());
            }
        }
    }
}
