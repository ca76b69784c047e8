/*
 * Handles a floating push view's close button. It detaches that one view and removes it from the
 * notifier's three collections. It then syncs the shown messages if no view is left, or lays out
 * the rest.
 */
package app.push;

import android.view.View;

import com.syvato.toc.common.bean.MessageBean;

import app.common.AppLogger;

public final class PushViewCloseListener implements View.OnClickListener {

    public final PushNotifier notifier;
    public final View view;

    public PushViewCloseListener(PushNotifier notifier, View view) {
        this.notifier = notifier;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        notifier.removeViewSafely(view);
        // The bean may already be gone if the view was removed by a tap, in which case only the
        // list and map removals run.
        MessageBean bean = notifier.viewBeans.get(view);
        if (bean != null) {
            notifier.pushIds.remove(Long.valueOf(bean.id));
        }
        notifier.views.remove(view);
        notifier.viewBeans.remove(view);
        AppLogger.logWithCaller(1, PushNotifier.TAG, "mPushViewList.size() : " + notifier.views.size());
        // With no views left, only the message sync runs; otherwise layoutViews lays out the rest,
        // and it also syncs because fewer than five views are left.
        if (notifier.views.isEmpty()) {
            notifier.clearAllViews();
        } else {
            notifier.layoutViews();
        }
    }
}
