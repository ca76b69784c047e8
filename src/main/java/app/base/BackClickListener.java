/*
 * Routes a tap on the view to the held activity's onBackPressed, so the button acts like the
 * system Back key.
 */
package app.base;

import android.view.View;

import com.syvato.toc.common.base.BaseActivity;

 public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
