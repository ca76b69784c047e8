/*
 * Runnable that makes the activity's rootView visible. It returns early once the activity is
 * destroyed, so a late run does not touch a finished screen.
 */
package app.ui.picker;

import android.view.View;

import com.syvato.toc.common.activity.WebActivity;

public class ProgressHideTask implements Runnable {

    public ProgressHideTask(WebActivity activity) {
        this.activity = activity;
    }

    public final WebActivity activity;

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
