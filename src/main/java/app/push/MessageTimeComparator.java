/*
 * Orders MessageBean objects by pushTime, earliest first, through one shared instance.
 */
package app.push;

import com.syvato.toc.common.bean.MessageBean;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator {
    public static final MessageTimeComparator INSTANCE = new MessageTimeComparator();

    @Override
    public final int compare(Object _a, Object _b) {
        MessageBean a = (MessageBean) _a;
        MessageBean b = (MessageBean) _b;
        // The difference sets the order, so pushTime 100 against 250 yields -150 and the first
        // message sorts ahead.
        return (int) (a.pushTime - b.pushTime);
    }
}
