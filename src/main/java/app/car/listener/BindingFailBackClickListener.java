/*
 * Click handler that sends a tap to the bound BindingFailActivity's onBackPressed, so the view
 * behaves like the system back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.BindingFailActivity;

public final class BindingFailBackClickListener implements View.OnClickListener {
    public final BindingFailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BindingFailBackClickListener(BindingFailActivity activity) {
        this.activity = activity;
    }
}
