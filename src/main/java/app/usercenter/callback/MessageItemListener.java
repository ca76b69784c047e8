package app.usercenter.callback;

import com.syvato.toc.usercenter.activity.MessageActivity;

/**
 * Item listener bound to the message screen.
 */
public final class MessageItemListener implements i.r.a.l_2 {
    public final MessageActivity activity;

    public MessageItemListener(final MessageActivity activity) {
        this.activity = activity;
    }
}
