/*
 * Pager adapter that serves tab pages from a fixed list of fragments. Each position maps straight
 * to a list index, and the page count is the list size.
 */
package ui.tab;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        // Behavior 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // page on screen is resumed.
        super(fragmentManager, 1);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Pages are kept alive: nothing is destroyed here.
    }
}
