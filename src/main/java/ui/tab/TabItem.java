/*
 * Contract a tab provides: its title and icon resource ids for the normal and selected states.
 */
package ui.tab;

public interface TabItem {
    int getIconRes();
    String getTitle();
    int getSelectedIconRes();
}
