/*
 * Immutable tab description: a title plus icon resource ids for the normal and selected states,
 * returned as given through TabItem.
 */
package ui.tab;

public class TabEntity implements TabItem {
    public final String title;
    public final int iconRes;
    /**
     * Icon resource shown when this tab is the current one.
     */
    public final int selectedIconRes;

    public TabEntity(String title, int iconRes, int selectedIconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
