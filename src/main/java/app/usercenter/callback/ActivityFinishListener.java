/*
 * Finishes the held AccountBindingActivity on any click of the view it is set on, acting as a
 * close action.
 */
package app.usercenter.callback;

import android.view.View;

import com.syvato.toc.usercenter.activity.AccountBindingActivity;

public final class ActivityFinishListener implements View.OnClickListener {
    public final AccountBindingActivity activity;

    public ActivityFinishListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
