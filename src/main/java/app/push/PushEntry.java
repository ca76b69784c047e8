/*
 * Pairs an int type with a MessageBean; the one-argument constructor leaves bean null.
 */
package app.push;

import com.syvato.toc.common.bean.MessageBean;

public class PushEntry {
    public final int type;
    public MessageBean bean;

    public PushEntry(int type) {
        this.type = type;
    }

    public PushEntry(int type, MessageBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
