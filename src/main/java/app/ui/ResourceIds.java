/*
 * Holds constant arrays of attribute resource ids. Two are written as raw numbers in ascending
 * order, and two are built from the generated R.attr constants.
 */
package app.ui;

import com.syvato.toc.R;

public final class ResourceIds {
    /**
     * Five consecutive ids in slots 0 to 4.
     */
    public static final int[] stepAttrs = {2130968786, 2130968787, 2130968788, 2130968789, 2130968790};
    /**
     * A run of consecutive ids followed by a second run with gaps; an attribute is addressed by
     * its slot in this list, not by its numeric value.
     */
    public static final int[] styleAttrs = {2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874,
            2130969875, 2130969876, 2130969877, 2130969879, 2130969880, 2130969881, 2130969883, 2130969884, 2130969886,
            2130969887, 2130969889, 2130969891, 2130969893, 2130969894, 2130969895, 2130969896};

    /** PassWordLayout's attrs, by the index it reads each one under (res/values/attrs_uikit.xml). */
    public static final int[] passWordLayout = {R.attr.passBoxDrawType, R.attr.passInputStateColor,
            R.attr.passNotInputColor, R.attr.passBoxLineSize, R.attr.passTextSize, R.attr.passRemindLineColor,
            R.attr.passBoxMargin, R.attr.passShowRemindLine, R.attr.passBackColor, R.attr.passBoxHeight,
            R.attr.passItemRadius, R.attr.passBoxRatio, R.attr.passBoxWidth, R.attr.passShowType,
            R.attr.passLength, R.attr.passInputTextColor};
    /** DayWheelView's attrs: 0 month, 1 day, 2 year. */
    public static final int[] dayWheelViewAttrs = {R.attr.wv_month, R.attr.wv_day, R.attr.wv_year};
}
