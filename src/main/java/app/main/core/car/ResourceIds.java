package app.main.core.car;

/**
 * 属性资源ID数组
 */

public final class ResourceIds {
    /* 属性Ids */
    public static final int[] attrIds = new int[] {
            2130968642, 2130968643, 2130968644, 2130968645,
            2130968646, 2130968647, 2130968648, 2130968649,
            2130968650, 2130968651, 2130968652, 2130968653
    };

    /* 属性Ids */
    public static final int[] styleIds = new int[] {
            2130968710, 2130968711, 2130968712,
            2130969814, 2130969815
    };

}
