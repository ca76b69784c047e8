/*
 * Click handler for the relatives account list that sends the click to the activity's
 * onBackPressed, the same method the system back key calls.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.RelativesAccountListActivity;

public final class RelativesBackListener implements View.OnClickListener {
    public final RelativesAccountListActivity activity;

    public RelativesBackListener(RelativesAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
