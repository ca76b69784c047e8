/*
 * Orders "name:count" strings by count, highest first. The number is read after the last colon, or
 * from the whole string when there is none. "a:3" and "b:5" put "b:5" first, and a tie or a parse
 * failure compares the whole strings in descending order.
 */
package app.common;

import java.util.Comparator;

/**
 * 字符串格式为 "xxx:数量", 按数量降序比较, 数量相同或无法解析时按字符串降序比较
 */
public final class SuffixNumberComparator implements Comparator<String> {
    public static final SuffixNumberComparator INSTANCE = new SuffixNumberComparator();

    @Override
    public final int compare(String o1, String o2) {
        try {
            int i1 = Integer.parseInt(o1.substring(o1.lastIndexOf(":") + 1).trim());
            int i2 = Integer.parseInt(o2.substring(o2.lastIndexOf(":") + 1).trim());
            if (i1 != i2) {
                return i2 - i1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return o2.compareTo(o1);
    }
}
