/*
 * Plain list entry whose key or iconKey selects an icon through CommandIcons.getIconRes, while
 * title and subtitle are shown as text.
 */
package app.model;

public class ItemInfo {
    public String key;
    public String title;
    public String subtitle;
    public String iconKey;   // 图标名称
}
