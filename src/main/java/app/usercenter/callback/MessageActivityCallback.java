package app.usercenter.callback;

import com.syvato.toc.usercenter.activity.MessageActivity;

/**
 * Callback bound to the message screen.
 */
public final class MessageActivityCallback implements i.i.a.c.a {
    public final MessageActivity activity;

    public MessageActivityCallback(final MessageActivity activity) {
        this.activity = activity;
    }
}
