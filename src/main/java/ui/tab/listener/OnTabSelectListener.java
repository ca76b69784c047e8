/*
 * Callbacks by tab index for picking a different tab or tapping the one already selected.
 */
package ui.tab.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
