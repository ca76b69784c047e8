/*
 * Click listener that forwards every click to the given activity's onBackPressed, so any view can
 * act as a back button.
 */
package app.ui.picker;

import android.view.View;

import com.syvato.toc.common.activity.WebActivity;

public class BackClickListener implements View.OnClickListener {

    public BackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public final WebActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
