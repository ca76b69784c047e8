/*
 * Presents an int[] as a fixed-size List<Integer>, boxing each element on get; the array is held,
 * not copied.
 */
package app.common;

import java.util.AbstractList;

/**
 * 把 int[] 包装为 Integer 列表
 */
public final class IntArrayList extends AbstractList<Integer> {
    public final int[] values;

    public IntArrayList(int[] values) {
        this.values = values;
    }

    @Override
    public Integer get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
