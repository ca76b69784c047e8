/*
 * Hides MessageActivity's system notification banner on click; GONE also removes the space the
 * banner took in the layout.
 */
package app.usercenter.callback;

import android.view.View;

import com.syvato.toc.usercenter.activity.MessageActivity;

public final class HideSystemNotificationListener implements View.OnClickListener {
    public final MessageActivity activity;

    public HideSystemNotificationListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.mLlSystemNotification.setVisibility(View.GONE);
    }
}
