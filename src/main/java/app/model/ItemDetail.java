/*
 * Plain holder of string fields describing one detail row, with no behaviour of its own.
 */
package app.model;

public class ItemDetail {
    public String subtitle;  // 子项目文本
    public String value;     // 数值
    public String icon;
    public String name;
    public String type;
    public String extra;
}
