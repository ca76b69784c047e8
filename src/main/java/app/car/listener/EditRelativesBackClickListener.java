/*
 * Click handler that sends a tap to EditRelativesAccountActivity's onBackPressed, so the view
 * behaves like the system back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;

public final class EditRelativesBackClickListener implements View.OnClickListener {
    public final EditRelativesAccountActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public EditRelativesBackClickListener(EditRelativesAccountActivity activity) {
        this.activity = activity;
    }
}
